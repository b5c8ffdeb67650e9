/*
 * Turns a balance response into a SwapPair, with premium first and coin second; loadSurplus uses
 * it.
 */
package app.data.mapper

import app.layout.SwapPair
import com.norleren.comic.remote.model.BalanceModel
import io.reactivex.functions.Function

object BalanceMapper : Function<BalanceModel, SwapPair> {

    override fun apply(model: BalanceModel): SwapPair {
        return SwapPair(model.premium, model.coin)
    }
}
