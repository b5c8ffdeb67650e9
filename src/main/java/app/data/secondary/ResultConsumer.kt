package app.data.secondary

import app.model.BookSummary
import app.model.Pagination
import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * Publishes a loaded page of the hot (kind 0) or latest (kind 1) list to the presenter's result.
 */
class ResultConsumer(private val kind: Int, private val presenter: TypedBookListPresenter) : Consumer<Pagination<BookSummary>> {
    override fun accept(page: Pagination<BookSummary>) {
        presenter.resultSubject.subject.onNext(Resource(page))
    }
}
