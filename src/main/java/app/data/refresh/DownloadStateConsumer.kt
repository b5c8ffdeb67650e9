/*
 * Casts each value to ReadingHistory and hands it to the holder that the presenter's
 * getChapterStatus() returns.
 */
package app.data.refresh

import app.model.ReadingHistory

class DownloadStateConsumer(
    val presenter: BookDownloadPresenter
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        val history = value as ReadingHistory
        presenter.getChapterStatus().subject.onNext(history)
    }
}
