/*
 * Wraps a loaded genre page in a success Resource; the genre branch of loadPage applies it before
 * onErrorReturn.
 */
package app.book.list

import app.model.BookSummary
import app.model.Pagination
import app.state.Resource
import io.reactivex.functions.Function

class GenreSuccessMapper : Function<Pagination<BookSummary>, Resource<Pagination<BookSummary>>> {
    override fun apply(t: Pagination<BookSummary>): Resource<Pagination<BookSummary>> {
        return Resource(t)
    }

    companion object {
        val instance = GenreSuccessMapper()
    }

}
