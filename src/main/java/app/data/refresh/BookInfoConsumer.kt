/*
 * Casts each value to ChapterLink and publishes it to bookInfo. checkChapters attaches this
 * consumer through doOnSuccess.
 */
package app.data.refresh

import app.model.ChapterLink

class BookInfoConsumer(
    val presenter: ChapterDownloadPresenter
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        val link = value as ChapterLink
        presenter.bookInfo.subject.onNext(link)
    }
}
