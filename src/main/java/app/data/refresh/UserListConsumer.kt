package app.data.refresh

import app.model.BookSummary2

class UserListConsumer(
    val presenter: BookDownloadPresenter
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        // The cast is unchecked; the chapters go to downloadingChapters.
        val list = value as List<BookSummary2>
        presenter.downloadingChapters.subject.onNext(list)
    }
}
