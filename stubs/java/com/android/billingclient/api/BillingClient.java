// Stand-in for Google Play Billing (com.android.billingclient:billing), which binds to the Play Store, absent here:
// BillingClient. It answers unpaid: it connects, answers the details of each product id the app asks for (the store's
// prices are not known here: price 0), and a purchase flow answers USER_CANCELED with no purchase, unless a test's own
// call has set a purchase to hand back (or one owned already). The purchases it has handed back stay owned, for every
// client as on the store's account, until consumed. Listeners are called later on the main thread, never inside the call.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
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

    private static Purchase purchaseForTests;
    // The purchases handed back and not consumed yet, by token, with their product type: the store account's.
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static final Map<String, String> ownedTypes = new LinkedHashMap<>();

    /** For tests only: the purchase the next purchase flow hands back, once. */
    public static synchronized void setPurchaseForTests(Purchase purchase) {
        purchaseForTests = purchase;
    }

    /** For tests only: a purchase made on the store account that the app has not completed yet (it closed first). */
    public static synchronized void setOwnedPurchaseForTests(Purchase purchase, String skuType) {
        owned.put(purchase.getPurchaseToken(), purchase);
        ownedTypes.put(purchase.getPurchaseToken(), skuType);
    }

    private static synchronized Purchase takePurchaseForTests() {
        Purchase purchase = purchaseForTests;
        purchaseForTests = null;
        return purchase;
    }

    private final PurchasesUpdatedListener listener;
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

    /** The details of each asked-for product, of the asked-for type. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            later(() -> responseListener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            found.add(new SkuDetails(sku, params.getSkuType(), 0, "USD"));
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
            synchronized (BillingClient.class) {
                owned.put(purchase.getPurchaseToken(), purchase);
                ownedTypes.put(purchase.getPurchaseToken(), params.getSkuDetails().getType());
            }
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            later(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases));
        }
        return result(BillingResponseCode.OK);
    }

    private static synchronized List<Purchase> ownedOfType(String skuType) {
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
        } else {
            synchronized (BillingClient.class) {
                answer = result(owned.remove(token) == null ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK);
                ownedTypes.remove(token);
            }
        }
        later(() -> responseListener.onConsumeResponse(answer, token));
    }
}
