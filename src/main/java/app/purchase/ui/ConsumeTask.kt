package app.purchase.ui

import com.android.billingclient.api.ConsumeParams

/**
 * Consumes one purchase token, so the product can be bought again; the callback gets the result.
 */
class ConsumeTask(
    private val manager: BillingManager,
    private val token: String,
    private val callback: ConsumeCallback
) : Runnable {
    override fun run() {
        val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()
        manager.billingClient?.consumeAsync(params, callback)
    }
}
