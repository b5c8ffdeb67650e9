/*
 * Loads the book's catalog with the flag false and wraps the list in a Resource; the incoming ids
 * only trigger this step in load()'s chain.
 */
package app.reader.chapter

import app.model.BookSummary2
import app.state.Resource

import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ChapterIdsLoader(
    private val presenter: ChapterReadPresenter,
) : Function<IntArray, SingleSource<Resource<List<BookSummary2>>>> {
    override fun apply(ids: IntArray): SingleSource<Resource<List<BookSummary2>>> {
        return presenter.repository.getBookCatalog(presenter.bookId, false).map { Resource(it) }
    }
}
