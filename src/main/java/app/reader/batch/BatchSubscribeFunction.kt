/*
 * Turns each selected count into a batch info request for the first count available chapters.
 * Errors are reported and then swallowed, so the outer flatMapCompletable stream keeps running.
 */
package app.reader.batch

import io.reactivex.Completable
import io.reactivex.functions.Function

class BatchSubscribeFunction(
    val viewModel: BatchSubscribeViewModel
) : Function<Int, Completable> {
  override fun apply(count: Int): Completable {
    val chapterIds = viewModel.availableChapterIds.value ?: emptyList()
    // count must lie within 0..size; a count of 3 from [7,8,9,10] sends [7,8,9].
    val batchIds = chapterIds.subList(0, count)
    return viewModel.factory.batchSubscribeInfo(viewModel.bookId, batchIds.toIntArray())
        .doOnSuccess(ObjectConsumer(this))
        .doOnError(BatchInfoErrorConsumer(this))
        .ignoreElement()
        .onErrorComplete()
  }
}
