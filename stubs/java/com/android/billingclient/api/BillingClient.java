// Stand-in for Google Play Billing (com.android.billingclient:billing), which binds to the Play Store, absent here:
// BillingClient. It answers unpaid: it connects, lists only the products a test has set (none by default), and a purchase
// flow answers USER_CANCELED with no purchase, unless a test's own call has set a purchase to hand back. The purchases it
// has handed back are owned until consumed. Listeners are called later on the main thread, never inside the call.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static List<SkuDetails> productsForTests = Collections.emptyList();
    private static Purchase purchaseForTests;

    /** For tests only: the products the store lists. */
    public static synchronized void setProductsForTests(List<SkuDetails> products) {
        productsForTests = products == null ? Collections.<SkuDetails>emptyList() : new ArrayList<>(products);
    }

    /** For tests only: the purchase the next purchase flow hands back, once. */
    public static synchronized void setPurchaseForTests(Purchase purchase) {
        purchaseForTests = purchase;
    }

    private static synchronized List<SkuDetails> products() {
        return productsForTests;
    }

    private static synchronized Purchase takePurchaseForTests() {
        Purchase purchase = purchaseForTests;
        purchaseForTests = null;
        return purchase;
    }

    private final PurchasesUpdatedListener listener;
    private final Map<String, Purchase> owned = new LinkedHashMap<>();
    private final Map<String, String> ownedTypes = new LinkedHashMap<>();
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        later(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /** The listed products among the asked-for ones, of the asked-for type. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            later(() -> responseListener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : products()) {
            if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku())) {
                found.add(details);
            }
        }
        later(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
    }

    /** Launches the flow; its outcome goes to the purchases listener: USER_CANCELED unless a test set a purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        Purchase purchase = takePurchaseForTests();
        if (purchase == null) {
            later(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        } else {
            owned.put(purchase.getPurchaseToken(), purchase);
            ownedTypes.put(purchase.getPurchaseToken(), params.getSkuDetails().getType());
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            later(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases));
        }
        return result(BillingResponseCode.OK);
    }

    private List<Purchase> ownedOfType(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : owned.values()) {
            if (skuType.equals(ownedTypes.get(purchase.getPurchaseToken()))) {
                purchases.add(purchase);
            }
        }
        return purchases;
    }

    /** The purchases handed back and not yet consumed, of the asked-for type. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        BillingResult answer = ready ? result(BillingResponseCode.OK) : disconnected();
        List<Purchase> purchases = ready ? ownedOfType(skuType) : new ArrayList<Purchase>();
        later(() -> responseListener.onQueryPurchasesResponse(answer, purchases));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        String token = params.getPurchaseToken();
        BillingResult answer;
        if (!ready) {
            answer = disconnected();
        } else if (owned.remove(token) == null) {
            answer = result(BillingResponseCode.ITEM_NOT_OWNED);
        } else {
            ownedTypes.remove(token);
            answer = result(BillingResponseCode.OK);
        }
        later(() -> responseListener.onConsumeResponse(answer, token));
    }
}
