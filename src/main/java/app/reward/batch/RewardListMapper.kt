/*
 * Wraps a list of cost details, empty or not, unchanged in a Success view state.
 */
package app.reward.batch

import com.zalratec.comic.domain.model.CostDetail
import io.reactivex.functions.Function

object RewardListMapper : Function<List<CostDetail>, BatchSubscribeLogViewModel.ViewState> {
    override fun apply(result: List<CostDetail>): BatchSubscribeLogViewModel.ViewState {
        return BatchSubscribeLogViewModel.ViewState.Success(result)
    }
}
