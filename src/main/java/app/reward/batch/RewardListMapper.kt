package app.reward.batch

import io.reactivex.functions.Function

/**
 * Every list is wrapped as Success, including an empty one, so an empty result is still reported
 * as a success state.
 */
object RewardListMapper : Function<List<CostDetailModel>, BatchSubscribeLogViewModel.ViewState> {
    override fun apply(result: List<CostDetailModel>): BatchSubscribeLogViewModel.ViewState {
        return BatchSubscribeLogViewModel.ViewState.Success(result)
    }
}
