/*
 * Casts each value to ReadingHistory and publishes it to the chapter download presenter's
 * downloadStatus holder.
 */
package app.data.refresh

import app.model.ReadingHistory

class DownloadStatusConsumer(
    val presenter: ChapterDownloadPresenter
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        val history = value as ReadingHistory
        presenter.downloadStatus.subject.onNext(history)
    }
}
