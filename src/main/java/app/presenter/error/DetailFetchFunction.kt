/*
 * Turns a reading history into the book-info request for the presenter's bookId, passing true as
 * the second argument only when the history's lastReadChapterTitle is not empty.
 */
package app.presenter.error

import app.model.BookSummary2
import app.model.ReadingHistory
import io.reactivex.Observable
import io.reactivex.functions.Function

class DetailFetchFunction(private val presenter: BookDetailPresenter) : Function<ReadingHistory, Observable<List<BookSummary2>>> {
    override fun apply(t: ReadingHistory): Observable<List<BookSummary2>> {
        return presenter.bookDetailRepository.getBookInfo(
            presenter.bookId,
            t.lastReadChapterTitle.isEmpty().not()
        )
    }
}
