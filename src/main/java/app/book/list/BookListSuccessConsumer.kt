package app.book.list

import app.model.BookSummary
import app.model.Pagination
import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * Publishes each search result page to the presenter's result subject.
 */
class BookListSuccessConsumer(private val presenter: BookListPresenter) :
    Consumer<Resource<Pagination<BookSummary>>> {
    override fun accept(resource: Resource<Pagination<BookSummary>>) {
        presenter.resultSubject.onNext(resource)
    }
}
