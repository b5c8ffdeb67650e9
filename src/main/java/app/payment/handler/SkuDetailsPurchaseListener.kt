/*
 * Handles the Play Billing SKU details reply for an order that already exists. On an OK response
 * it caches the first SkuDetails in the activity's skuDetailsMap and launches the purchase for the
 * given order. On any other response code it dismisses the loading dialog and shows an error
 * dialog.
 */
package app.payment.handler

import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import app.model.PaymentOrder
import com.norleren.comic.app.payment.PayActivity
import com.dalnetec.i18n.app.R

class SkuDetailsPurchaseListener(
    private val activity: PayActivity,
    private val order: PaymentOrder
) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A null or empty list launches nothing and does not dismiss the loading dialog.
            skuDetailsList?.firstOrNull()?.let {

                activity.skuDetailsMap[it.sku] = it

                activity.launchPurchase(order)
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
