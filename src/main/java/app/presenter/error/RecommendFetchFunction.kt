/*
 * Ignores the chapter list it receives and fetches the item list for the presenter's comicId with
 * the "book_detail_comic" argument. An error is first handed to RecommendResultHandler, then
 * replaced by EmptyBookDetailFunction's placeholder BookGroup.
 */
package app.presenter.error

import app.model.BookGroup
import app.model.BookSummary2
import io.reactivex.Observable
import io.reactivex.functions.Function

class RecommendFetchFunction(private val presenter: BookDetailPresenter) :
    Function<List<BookSummary2>, Observable<BookGroup>> {
    override fun apply(t: List<BookSummary2>): Observable<BookGroup> {
        return presenter.bookDetailRepository.getItemList(presenter.comicId, "book_detail_comic").toObservable()
            .doOnError(RecommendResultHandler).onErrorReturn(EmptyBookDetailFunction)
    }
}
