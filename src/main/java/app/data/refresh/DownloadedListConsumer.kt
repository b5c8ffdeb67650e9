package app.data.refresh

import app.model.BookSummary2

class DownloadedListConsumer(
    val presenter: BookDownloadPresenter
) : i.b.d.d_2<Any?> {
    override fun accept(value: Any?) {
        // The cast is unchecked, so a wrong element type fails later, when the list is read.
        val list = value as List<BookSummary2>
        presenter.chapterListSubject.subject.a(list)
    }
}
