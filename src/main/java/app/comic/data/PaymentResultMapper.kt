package app.comic.data

import app.model.PaymentResult
import com.norleren.comic.remote.model.PaymentResultModel
import io.reactivex.functions.Function

/**
 * A completed Google Play order as the recharge screen shows it; the model's orderId holds the
 * purchase token the order was completed with.
 */
object PaymentResultMapper : Function<PaymentResultModel, PaymentResult> {
    override fun apply(model: PaymentResultModel): PaymentResult =
        PaymentResult(model.code, model.msg, CheckInMapper.INSTANCE.apply(model.data), model.orderId)
}
