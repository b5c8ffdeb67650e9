package app.reward.batch

import i.b.d.Function
import i.b.r_2

class BatchDetailFetcher(private val holder: BatchSubscribeLogViewModel) :
    Function<Int, r_2<BatchSubscribeLogViewModel.ViewState>> {
    /**
     * The holder's bookId and batchId are read on every call, and the incoming Int is passed as
     * the third argument alongside them.
     */
    override fun apply(it: Int): r_2<BatchSubscribeLogViewModel.ViewState> {
        return holder.repository.getBatchSubscribeDetail(
            holder.bookId,
            holder.batchId,
            it
        ).c(RewardListMapper)
            .b(BatchSubscribeLogViewModel.ViewState.Loading.instance)
    }
}
