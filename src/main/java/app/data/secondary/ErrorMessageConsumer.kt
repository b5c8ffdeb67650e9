package app.data.secondary

import app.model.BookSummary
import app.model.Pagination
import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * Publishes a failed load of the hot (kind 0) or latest (kind 1) list as an error with its
 * message, or a fixed text when the error has none.
 */
class ErrorMessageConsumer(private val kind: Int, private val presenter: TypedBookListPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.resultSubject.subject.onNext(Resource<Pagination<BookSummary>>(throwable.message ?: "请求失败"))
    }
}
