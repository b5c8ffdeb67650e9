package app.data.refresh

import b.w.V

class SyncErrorConsumer(
    val presenter: ChapterDownloadPresenter
) : i.b.d.d_2<Any?> {
    override fun accept(value: Any?) {
        val e = value as Throwable
        // Sync failures reach errorMessage only as V.a(e).desc.
        val desc = V.a(e).desc
        presenter.errorMessage.subject.a(desc)
    }
}
