// Stand-in for Google Play Billing (com.android.billingclient:billing), which binds to the Play Store, absent here:
// PurchasesUpdatedListener, told of the purchases a purchase flow ends with.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
