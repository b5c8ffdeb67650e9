/*
 * Turns any genre list failure into an ERROR Resource with null data and its own fixed message,
 * which onErrorReturn emits in place of the error.
 */
package app.book.list

import app.model.BookSummary
import app.model.Pagination
import app.state.Resource
import app.state.ResourceStatus
import io.reactivex.functions.Function

class GenreErrorMapper : Function<Throwable, Resource<Pagination<BookSummary>>> {
    override fun apply(t: Throwable): Resource<Pagination<BookSummary>> {
        return Resource(ResourceStatus.ERROR, null, "获取分类书籍失败")
    }

    companion object {
        /**
         * One shared instance is enough because the mapper has no fields.
         */
        val instance = GenreErrorMapper()
    }

}
