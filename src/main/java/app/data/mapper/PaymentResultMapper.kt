/*
 * Combines a RechargeSuccessModel with the orderId given at construction into a
 * PaymentResultModel, so the order reference is carried into the result.
 */
package app.data.mapper

import com.norleren.comic.remote.model.PaymentResultModel
import com.norleren.comic.remote.model.RechargeSuccessModel
import io.reactivex.functions.Function

class PaymentResultMapper(
    private val orderId: String
) : Function<RechargeSuccessModel, PaymentResultModel> {
    override fun apply(t: RechargeSuccessModel): PaymentResultModel {
        val dto = t as RechargeSuccessModel
        // The model's desc becomes msg; code and data are passed through as they are.
        return PaymentResultModel(
            code = dto.code,
            msg = dto.desc,
            data = dto.data,
            orderId = orderId
        )
    }
}
