// Stand-in for Google Play Billing (com.android.billingclient:billing), which binds to the Play Store, absent here:
// SkuDetailsResponseListener, told of the products a query found.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
