package app.data.refresh

import b.w.V

class BookErrorConsumer(
    val presenter: ChapterDownloadPresenter
) : i.b.d.d_2<Any?> {
    override fun accept(value: Any?) {
        val e = value as Throwable
        // Only the desc text reaches errorMessage; the Throwable itself is dropped.
        val desc = V.a(e).desc
        presenter.errorMessage.subject.a(desc)
    }
}
