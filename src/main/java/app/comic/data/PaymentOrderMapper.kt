package app.comic.data

import app.model.PaymentOrder
import com.norleren.comic.remote.model.PaymentOrderModel
import io.reactivex.functions.Function

/**
 * A created order as the payment screens hold it.
 */
object PaymentOrderMapper : Function<PaymentOrderModel, PaymentOrder> {
    override fun apply(m: PaymentOrderModel): PaymentOrder =
        PaymentOrder(m.id, m.skuId, m.coin, m.premium, m.price, m.createTime, m.status, m.statusDesc, m.expiryTime, m.channel)
}
