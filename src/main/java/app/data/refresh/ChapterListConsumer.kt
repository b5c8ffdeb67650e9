package app.data.refresh

import app.model.BookSummary2

class ChapterListConsumer(
    val presenter: ChapterDownloadPresenter
) : i.b.d.d_2<Any?> {
    override fun accept(value: Any?) {
        // The cast is unchecked, so wrong element types fail later, when the list is read.
        val list = value as List<BookSummary2>
        presenter.chapters.subject.a(list)
    }
}
