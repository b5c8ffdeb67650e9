package app.data.refresh

import b.w.V

class SelectionErrorConsumer(
    val presenter: ChapterDownloadPresenter
) : i.b.d.d_2<Any?> {
    override fun accept(value: Any?) {
        val e = value as Throwable
        // Only desc reaches errorMessage, the same path the other error consumers use.
        val desc = V.a(e).desc
        presenter.errorMessage.subject.a(desc)
    }
}
