package app.data.refresh

import app.model.ReadingHistory

class DownloadStateConsumer(
    val presenter: BookDownloadPresenter
) : i.b.d.d_2<Any?> {
    override fun accept(value: Any?) {
        // A value that is not a ReadingHistory throws ClassCastException.
        val history = value as ReadingHistory
        presenter.chapterStatus.subject.a(history)
    }
}
