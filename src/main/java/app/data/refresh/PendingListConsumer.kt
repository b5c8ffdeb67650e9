/*
 * Receives the download result from downloadSelected, casts it to a BookSummary2 list and
 * publishes it as pendingChapters.
 */
package app.data.refresh

import app.model.BookSummary2

class PendingListConsumer(
    val presenter: ChapterDownloadPresenter
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        val list = value as List<BookSummary2>
        presenter.pendingChapters.subject.onNext(list)
    }
}
