/*
 * Turns a page offset into a batch detail request for the holder's book and batch, and maps the
 * result to a view state.
 */
package app.reward.batch

import io.reactivex.functions.Function
import io.reactivex.Single

class BatchDetailFetcher(private val holder: BatchSubscribeLogViewModel) :
    Function<Int, Single<BatchSubscribeLogViewModel.ViewState>> {
    override fun apply(it: Int): Single<BatchSubscribeLogViewModel.ViewState> {
        // A failed request emits Loading instead of an error, so subscribers never see the error
        // itself.
        return holder.mRecordRepository.getBatchSubscribeDetail(
            holder.bookId,
            holder.batchId,
            it
        ).map(RewardListMapper)
            .onErrorReturnItem(BatchSubscribeLogViewModel.ViewState.Loading)
    }
}
