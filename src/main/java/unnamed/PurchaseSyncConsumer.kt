/*
 * Synchronizes billing-library Purchase objects with the local payment_order table for a
 * PaymentPresenter. Kind 0 writes each purchase's first SKU and its token into the table,
 * inserting or updating by skuId. Kind 1 ignores its list input, reads all cached payment orders,
 * converts them with ToastUtils.toPaymentOrder and publishes them on pendingOrdersSubject. Both
 * kinds reach the data through the presenter's repo, which must be a PaymentRepository whose
 * provider cache is a CacheRepository.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.cache.repository.CacheRepository
import app.comic.data.PaymentRepository
import app.layout.PaymentOrder as AppPayOrder
import app.model.PaymentOrder
import app.payment.handler.PaymentPresenter
import app.util.ToastUtils
import com.android.billingclient.api.Purchase
import com.norleren.comic.cache.sqlite.AppPayOrderStore
import io.reactivex.functions.Consumer

class PurchaseSyncConsumer<T>(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<Any> {
    override fun accept(result: Any) {
        val presenter = owner as PaymentPresenter
        when (kind) {
            0 -> {
                val purchases = result as List<Purchase>
                for (purchase in purchases) {
                    val repo = presenter.repo
                    // Only the first SKU of each purchase is stored. A purchase with no SKUs
                    // throws IndexOutOfBoundsException, and no later purchase in the list is
                    // written.
                    val sku = purchase.skus[0]
                    val token = purchase.purchaseToken
                    val cache = (repo as PaymentRepository).provider.cache as CacheRepository
                    val cursor = cache.provider.helper.writableDatabase
                        .query(AppPayOrderStore.getSelectByIdSql(), arrayOf<Any>(sku))
                    try {
                        // The insert runs only when the query returns no cursor. CONFLICT_REPLACE
                        // makes a constraint clash replace the existing row. Any exception while
                        // building or inserting is swallowed, and the loop moves on.
                        if (cursor == null) {
                            val order = AppPayOrder()
                            try {
                                order.skuId = sku
                                order.purchaseToken = token
                                cache.provider.helper.writableDatabase.insert(
                                    "payment_order",
                                    SQLiteDatabase.CONFLICT_REPLACE,
                                    AppPayOrderStore.toContentValues(order)
                                )
                            } catch (e: Exception) {
                                // a failed insert is ignored
                            }
                        } else {
                            // The update rewrites skuId and purchaseToken on every row whose skuId
                            // matches, so the newest token replaces the stored one.
                            val values = ContentValues()
                            values.put("skuId", sku)
                            values.put("purchaseToken", token)
                            cache.provider.helper.writableDatabase.update(
                                "payment_order",
                                SQLiteDatabase.CONFLICT_NONE,
                                values,
                                "skuId= ?",
                                arrayOf(sku)
                            )
                        }
                    } finally {
                        // Closing in finally releases the cursor even when the insert or update
                        // throws.
                        cursor?.close()
                    }
                }
                return
            }
            1 -> {
                result as List<*>
                val receipts =
                    ((presenter.repo as PaymentRepository).provider.cache as CacheRepository).cachedPaymentOrders
                // Sized to the cached count. The output keeps the order in which the cache returns
                // the orders.
                val items = ArrayList<PaymentOrder>(receipts.size)
                for (order in receipts) {
                    items.add(ToastUtils.toPaymentOrder(order))
                }
                presenter.pendingOrdersSubject.onNext(items)
                return
            }
            else -> throw NullPointerException()
        }
    }
}
