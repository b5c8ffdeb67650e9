package app.data.mapper

import com.norleren.comic.remote.model.PaymentResultModel
import com.norleren.comic.remote.model.RechargeSuccessModel
import i.b.d.f_2

/**
 * orderId comes from the caller, not the response; desc is exposed as msg.
 */
class PaymentResultMapper(
    private val orderId: String
) : f_2<Any, Any> {
    override fun apply(t: Any): Any {
        val dto = t as RechargeSuccessModel
        return PaymentResultModel(
            code = dto.code,
            msg = dto.desc,
            data = dto.data,
            orderId = orderId
        )
    }
}
