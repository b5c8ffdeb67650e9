// Stand-in for Google Play Billing (com.android.billingclient:billing), which binds to the Play Store, absent here:
// AcknowledgePurchaseResponseListener, told when a purchase is acknowledged.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
