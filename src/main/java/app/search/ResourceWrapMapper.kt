/*
 * Wraps each search result page, unchanged, in a Resource, so that successes and
 * ErrorResourceMapper's error values share one type.
 */
package app.search

import app.model.BookSummary
import app.model.Pagination
import app.state.Resource
import io.reactivex.functions.Function

object ResourceWrapMapper : Function<Pagination<BookSummary>, Resource<Pagination<BookSummary>>> {

    override fun apply(t: Pagination<BookSummary>): Resource<Pagination<BookSummary>> {
        return Resource(t)
    }
}
