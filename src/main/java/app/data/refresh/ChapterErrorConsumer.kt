package app.data.refresh

import b.w.V

class ChapterErrorConsumer(
    val presenter: ChapterDownloadPresenter
) : i.b.d.d_2<Any?> {
    override fun accept(value: Any?) {
        val e = value as Throwable
        // This consumer shares the errorMessage holder with the other error consumers.
        val desc = V.a(e).desc
        presenter.errorMessage.subject.a(desc)
    }
}
