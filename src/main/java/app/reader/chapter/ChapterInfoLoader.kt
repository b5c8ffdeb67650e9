/*
 * Runs after the book's history arrives and fetches the ids of chapters bought for the book; any
 * error becomes an empty array so load()'s chain goes on.
 */
package app.reader.chapter

import app.model.ReadingHistory

import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ChapterInfoLoader(
    private val presenter: ChapterReadPresenter,
) : Function<ReadingHistory, SingleSource<IntArray>> {
    override fun apply(history: ReadingHistory): SingleSource<IntArray> {
        return presenter.repository.getSubscribedChapterIds(presenter.bookId)
            .onErrorResumeNext(EmptyIdsFunction.instance)
    }
}
