/*
 * Casts each value to a BookSummary2 list and publishes it as chapters, which updateSelection and
 * selectCount read.
 */
package app.data.refresh

import app.model.BookSummary2

class ChapterListConsumer(
    val presenter: ChapterDownloadPresenter
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        val list = value as List<BookSummary2>
        presenter.chapters.subject.onNext(list)
    }
}
