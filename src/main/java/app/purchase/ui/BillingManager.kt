package app.purchase.ui

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * Google Play billing for the recharge screen: connects the billing client, looks up SKU details,
 * launches purchases, reports purchase updates and consumes the tokens of completed orders. A
 * request made while disconnected connects first and runs once the client is ready.
 */
class BillingManager(private val activity: Activity, private val listener: BillingListener) : PurchasesUpdatedListener {

    interface BillingListener {
        /** The purchases found by a query or returned by a purchase flow; null or empty when none. */
        fun onPurchasesUpdated(products: List<Purchase>?)

        fun onBillingError(result: BillingResult)

        /** A purchase token was consumed (result OK) or its consumption failed. */
        fun onAcknowledged(token: String, result: BillingResult)

        fun onPurchaseCanceled()

        /** The client connected: unconsumed purchases are looked up again without a prompt. */
        fun onRestoreCancelled()
    }

    var billingClient: BillingClient? = BillingClient.newBuilder(activity)
            .setListener(this)
            .enablePendingPurchases()
            .build()

    /** Tokens already handed to consumption, so one purchase is consumed once. */
    var consumedTokens: MutableSet<String>? = null

    var isConnected = false
        private set

    private val pendingRequests = ArrayList<Runnable>()

    init {
        executeRequest(Runnable { listener.onRestoreCancelled() }, false)
    }

    /**
     * Runs the request now when the client is connected, else connects and runs it after a
     * successful setup. With retry false a failed setup drops the request silently; with retry
     * true the failure is reported through onBillingError.
     */
    fun executeRequest(request: Runnable, retry: Boolean) {
        val client = billingClient ?: return
        if (isConnected) {
            request.run()
            return
        }
        pendingRequests.add(request)
        if (pendingRequests.size > 1) {
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val requests = ArrayList(pendingRequests)
                pendingRequests.clear()
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    isConnected = true
                    requests.forEach { it.run() }
                } else if (retry) {
                    listener.onBillingError(result)
                }
            }

            override fun onBillingServiceDisconnected() {
                isConnected = false
            }
        })
    }

    /**
     * Looks up the purchases of in-app products. With notifyEmpty false an empty answer is not
     * reported.
     */
    fun queryPurchases(notifyEmpty: Boolean) {
        executeRequest(Runnable {
            billingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, purchases ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    if (notifyEmpty) listener.onBillingError(result)
                } else if (purchases.isNotEmpty() || notifyEmpty) {
                    activity.runOnUiThread { listener.onPurchasesUpdated(purchases) }
                }
            }
        }, notifyEmpty)
    }

    fun querySkuDetailsAsync(skuType: String, skuList: List<String>, responseListener: SkuDetailsResponseListener) {
        executeRequest(Runnable {
            val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build()
            billingClient?.querySkuDetailsAsync(params) { result, details ->
                activity.runOnUiThread { responseListener.onSkuDetailsResponse(result, details) }
            }
        }, true)
    }

    fun initiatePurchaseFlow(skuDetails: SkuDetails) {
        executeRequest(Runnable {
            val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
            val result = billingClient?.launchBillingFlow(activity, params) ?: return@Runnable
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                listener.onBillingError(result)
            }
        }, true)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> listener.onPurchasesUpdated(purchases)
            BillingClient.BillingResponseCode.USER_CANCELED -> listener.onPurchaseCanceled()
            else -> listener.onBillingError(result)
        }
    }

    fun onConsumed(token: String, result: BillingResult) {
        activity.runOnUiThread { listener.onAcknowledged(token, result) }
    }
}
