package app.search

import io.reactivex.functions.Function

class PageKeywordMapper(
    private val searchPresenter: SearchKeywordPresenter,
    private val page: Int
) : Function<String, Any> {

    /**
     * Like KeywordSearchMapper, but sends the given page; the return type is Any, so callers must
     * cast it.
     */
    override fun apply(t: String): Any {
        return searchPresenter.searchRemote(searchPresenter.pageNumber, t, page)
    }
}
