/*
 * Maps any search failure to one Resource carrying a fixed message; the Throwable is dropped, so
 * its cause never reaches the result stream.
 */
package app.search

import app.model.BookSummary
import app.model.Pagination
import app.state.Resource
import io.reactivex.functions.Function

object ErrorResourceMapper : Function<Throwable, Resource<Pagination<BookSummary>>> {

    override fun apply(it: Throwable): Resource<Pagination<BookSummary>> {
        return Resource("获取结果出错")
    }
}
