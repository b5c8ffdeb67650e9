/*
 * Handles each completed purchase result on the pay screen. It records an analytics event, shows a
 * toast for any non-200 message, sets the activity result to OK and consumes the purchase token
 * through the billing manager. It also decrements the activity's shared requestCounter, which
 * PurchaseListConsumer increments once per order; the result that brings it to zero closes the
 * loading dialog and announces success.
 */
package app.payment.handler

import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adapter.sendWelfareWithType
import app.analysis.store.AnalysisTracker
import app.injection.AppProvider
import app.model.PaymentResult
import app.purchase.ui.ConsumeCallback
import app.purchase.ui.ConsumeTask
import app.util.ToastUtils
import com.norleren.comic.app.payment.PayActivity
import io.reactivex.functions.Consumer

class PaymentResultConsumer(private val activity: PayActivity) : Consumer<PaymentResult> {

    override fun accept(pay: PaymentResult) {

        val userId = AppProvider.mProviderImpl.userRepository.getUserId()
        AnalysisTracker.recordEvent("purchase_complete", userId, mapOf("method" to "google_play", "sku_id" to activity.currentSkuId))

        if (pay.code != 200) {
            ToastUtils.showToast(activity, pay.message)
        }
        activity.setResult(Activity.RESULT_OK)

        // Consume each purchase token only once
        val manager = activity.mBillingManager
        val token = pay.purchaseToken
        // The token set is created lazily on the manager, so a token that arrives in more than one
        // result is consumed only once.
        val tokens = manager.consumedTokens ?: HashSet<String>().also { manager.consumedTokens = it }
        if (!tokens.contains(token)) {
            tokens.add(token)
            val task = ConsumeTask(manager, token, ConsumeCallback(manager))
            if (manager.isConnected) {
                task.run()
            } else {
                manager.executeRequest(task, true)
            }
        }

        StringBuilder("decrementAndGet>>>>>>>>mCount::").append(activity.requestCounter).toString()
        // Example: three orders raise the counter to 3, and only the third result takes it to 0
        // and triggers the broadcast and the success UI.
        if (activity.requestCounter.decrementAndGet() == 0) {
            activity.mLoadingDialog.dismiss()

            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
            activity.showRechargeSuccess(pay)
            sendWelfareWithType(activity, 2)
        }
    }
}
