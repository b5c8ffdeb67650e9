package app.tag

import app.model.BookGroup
import app.model.BookSummary2
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A book's detail page: the book's chapter catalogue and the books recommended with it;
 * LocalRepositoryImpl implements it.
 */
interface BookDetailRepository {
    fun getBookInfo(bookId: Int, updateCache: Boolean): Observable<List<BookSummary2>>
    fun getItemList(bookId: Int, type: String): Single<BookGroup>
}

/** Other names the screens import it under. */
typealias LocalRepository = BookDetailRepository
