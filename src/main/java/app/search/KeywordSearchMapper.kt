/*
 * Used inside switchMap, it turns each keyword into a remote search with the presenter's
 * pageNumber, leaving page at its default of 0.
 */
package app.search

import app.model.BookSummary
import app.model.Pagination
import app.state.Resource
import io.reactivex.Observable
import io.reactivex.functions.Function

class KeywordSearchMapper(
    private val searchPresenter: SearchKeywordPresenter
) : Function<String, Observable<Resource<Pagination<BookSummary>>>> {

    override fun apply(t: String): Observable<Resource<Pagination<BookSummary>>> {
        return searchPresenter.searchRemote(searchPresenter.pageNumber, t)
    }
}
