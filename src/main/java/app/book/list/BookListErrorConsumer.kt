/*
 * Turns any error that reaches the book search subscriber into text: ToastUtils.toApiError's
 * description goes to the presenter's titleSubject.
 */
package app.book.list

import app.util.ToastUtils
import io.reactivex.functions.Consumer

class BookListErrorConsumer(private val presenter: BookListPresenter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        presenter.titleSubject.onNext(ToastUtils.toApiError(e).desc)
    }

}
