package app.purchase.ui

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener

/**
 * Hands the result of a token's consumption back to the billing manager's listener.
 */
class ConsumeCallback(private val manager: BillingManager) : ConsumeResponseListener {
    override fun onConsumeResponse(result: BillingResult, token: String) {
        manager.onConsumed(token, result)
    }
}
