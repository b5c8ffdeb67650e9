/*
 * Restores the newest type-1 payment order from the local payment_order table and publishes it on
 * the presenter's currentOrderSubject. As a Callable, it returns Unit when an order was published
 * and null otherwise.
 */
package app.payment.handler

import app.cache.repository.CacheRepository
import app.comic.data.PaymentRepository
import app.util.ToastUtils
import com.norleren.comic.cache.sqlite.AppPayOrderStore
import java.util.concurrent.Callable

class LastPaymentOrderQuery(private val presenter: PaymentPresenter) : Callable<Unit?> {

    override fun call(): Unit? {
        val cache = (presenter.repo as PaymentRepository).provider.cache as CacheRepository
        // Only the newest order that is still marked as the last payment order is restored
        val entity = cache.provider.getReadableDatabase().query(
            "select * from payment_order where orderType == 1 order by createTime desc limit 1",
            arrayOf()
        )?.use { cursor ->
            if (cursor.moveToNext()) {
                val stored = AppPayOrderStore.fromCursor(cursor)
                if (cache.provider.getString("last_payment_order_id", "") == stored.id) stored else null
            } else {
                null
            }
        }
        // A null cursor, an empty table or an id that differs from last_payment_order_id leaves
        // entity null, so nothing is emitted and call returns null.
        return entity?.let { ToastUtils.toPaymentOrder(it) }?.let { presenter.currentOrderSubject.onNext(it) }
    }
}
