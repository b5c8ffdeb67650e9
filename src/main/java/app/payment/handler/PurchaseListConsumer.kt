/*
 * Starts server completion for a list of pending payment orders. It shows a loading dialog that a
 * touch outside does not cancel. For each order it then increments the activity's requestCounter
 * and subscribes to completeOrder, which saves the response and sends the mapped result to the
 * presenter's purchase consumers.
 */
package app.payment.handler

import com.norleren.comic.app.payment.PayActivity
import com.dalnetec.i18n.app.R
import app.comic.data.PaymentRepository
import app.comic.data.PaymentResultMapper
import app.comic.data.PaymentSaveConsumer
import app.model.PaymentOrder
import config.AppConfig
import io.reactivex.functions.Consumer

class PurchaseListConsumer(private val activity: PayActivity) : Consumer<List<PaymentOrder>> {

    override fun accept(purchases: List<PaymentOrder>) {
        // An empty list shows no dialog and leaves the counter unchanged.
        if (purchases.isNotEmpty()) {
            activity.mLoadingDialog.message = activity.getString(R.string.dialog_text_finish_purchase)
            activity.mLoadingDialog.setCanceledOnTouchOutside(false)
            activity.mLoadingDialog.show()


            purchases.forEach {
                // Incremented once per order; PaymentResultConsumer decrements the same counter
                // and finishes the flow when it reaches zero.
                activity.requestCounter.getAndIncrement()
                val presenter = activity.mViewModel
                val packageName = activity.packageName
                val sku = it.skuId
                val repository = presenter.repo as PaymentRepository
                val result = repository.provider.remote()
                    .completeOrder(packageName, sku, it.remark, it.id, AppConfig.section)
                    .doOnSuccess(PaymentSaveConsumer<Any>(repository, sku))
                    .subscribeOn(repository.provider.remote.subscribeScheduler)
                    .map(PaymentResultMapper)
                presenter.disposables.add(
                    result.doOnSuccess(CompletePurchaseSuccessConsumer(presenter))
                        .doOnError(CompletePurchaseErrorConsumer(presenter))
                        .subscribe()
                )
            }
        }
    }
}
