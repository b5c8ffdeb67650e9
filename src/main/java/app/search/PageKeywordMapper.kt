/*
 * Maps a keyword to a remote search on a page fixed at construction, along with the presenter's
 * pageNumber: for page 2 and keyword k, it calls searchRemote(pageNumber, k, 2).
 */
package app.search

import app.model.BookSummary
import app.model.Pagination
import app.state.Resource
import io.reactivex.Observable
import io.reactivex.functions.Function

class PageKeywordMapper(
    private val searchPresenter: SearchKeywordPresenter,
    private val page: Int
) : Function<String, Observable<Resource<Pagination<BookSummary>>>> {

    /**
     * Like KeywordSearchMapper, but sends the given page.
     */
    override fun apply(t: String): Observable<Resource<Pagination<BookSummary>>> {
        return searchPresenter.searchRemote(searchPresenter.pageNumber, t, page)
    }
}
