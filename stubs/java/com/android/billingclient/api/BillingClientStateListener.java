// Stand-in for Google Play Billing (com.android.billingclient:billing), which binds to the Play Store, absent here:
// BillingClientStateListener, told when the connection is set up or lost.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
