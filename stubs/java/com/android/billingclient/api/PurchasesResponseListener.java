// Stand-in for Google Play Billing (com.android.billingclient:billing), which binds to the Play Store, absent here:
// PurchasesResponseListener, told of the owned purchases.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
