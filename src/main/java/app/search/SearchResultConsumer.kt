/*
 * Casts an Rx value to a search Resource and publishes it on SearchKeywordPresenter's results;
 * only the Resource type is checked, not its contents.
 */
package app.search

import app.model.Pagination
import app.model.BookSummary
import app.state.Resource
import io.reactivex.functions.Consumer

class SearchResultConsumer<out T>(
    private val presenter: SearchKeywordPresenter
) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun accept(it: Any) {
        val resource = it as Resource<Pagination<BookSummary>>
        presenter.resultLiveData.subject.onNext(resource)
    }
}
