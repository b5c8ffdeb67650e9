/*
 * Deletes the cached payment order for the listener's order skuId, reaching the CacheRepository
 * through the activity's presenter repository, and runs as an Rx Action.
 */
package app.payment.handler

import app.cache.repository.CacheRepository
import app.comic.data.PaymentRepository
import io.reactivex.functions.Action

class ConsumeRunnable(private val task: PayClickListener) : Action {
    override fun run() {
        val presenter = task.activity.mViewModel
        val skuId = task.order.skuId
        ((presenter.repo as PaymentRepository).provider.cache as CacheRepository).deletePaymentOrder(skuId)
    }
}
