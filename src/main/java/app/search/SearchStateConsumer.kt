/*
 * Does the same cast and publish as SearchResultConsumer: the value becomes a search Resource
 * pushed to SearchKeywordPresenter's resultLiveData.
 */
package app.search

import app.model.BookSummary
import app.model.Pagination
import app.state.Resource
import io.reactivex.functions.Consumer

class SearchStateConsumer<out T>(
    private val presenter: SearchKeywordPresenter
) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun accept(it: Any) {
        val resource = it as Resource<Pagination<BookSummary>>
        presenter.resultLiveData.subject.onNext(resource)
    }
}
