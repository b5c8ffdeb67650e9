/*
 * Handles the Play Billing SKU details reply that comes before order creation. On an OK response
 * it caches the first returned SkuDetails in the activity's skuDetailsMap and asks the presenter
 * to create a server order for that sku. On any other response it closes the loading dialog and
 * shows an error dialog.
 */
package app.payment.handler

import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.norleren.comic.app.payment.PayActivity
import com.dalnetec.i18n.app.R

class CreateOrderSkuDetailsListener(private val activity: PayActivity,
                                    private val orderType: Int,
                                    private val channel: String
) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Only the first entry is used; a null or empty list skips both steps, and the loading
            // dialog is not dismissed here.
            skuDetailsList?.firstOrNull()?.let {

                activity.skuDetailsMap[it.sku] = it

                activity.mViewModel.createOrder(it.sku, orderType, channel)
            }
        } else {
            activity.mLoadingDialog.dismiss()
            val dialog = AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.dialog_text_error_6))
                .setPositiveButton(activity.getString(R.string.confirm), null)
                .setTitle(R.string.hint_text)
                .create()
            dialog.show()
        }
    }
}
