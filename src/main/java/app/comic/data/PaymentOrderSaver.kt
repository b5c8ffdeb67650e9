package app.comic.data

import app.layout.PaymentOrder
import com.norleren.comic.remote.model.PaymentOrderModel
import io.reactivex.functions.Consumer

/**
 * Keeps a newly created order in the payment_order table until the store confirms the purchase
 * (the purchase token is added then), and marks it the last order created (last_payment_order_id),
 * which the pay screen offers again while it is unpaid.
 */
class PaymentOrderSaver(private val repository: PaymentRepository, private val orderType: Int) : Consumer<PaymentOrderModel> {
    override fun accept(m: PaymentOrderModel) {
        val order = PaymentOrder(m.skuId, m.id, m.coin, m.premium, m.price, m.createTime, m.status, m.statusDesc, m.expiryTime, m.channel, orderType, "")
        repository.provider.cache.savePaymentOrder(order)
        repository.provider.cache.provider.putString("last_payment_order_id", m.id)
    }
}
