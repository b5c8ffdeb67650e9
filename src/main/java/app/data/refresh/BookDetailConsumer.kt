/*
 * Casts each emitted value to User and pushes it into the presenter's bookDetail holder.
 */
package app.data.refresh

import app.model.User

class BookDetailConsumer(
    val presenter: ChapterDownloadPresenter
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        val detail = value as User
        presenter.bookDetail.subject.onNext(detail)
    }
}
