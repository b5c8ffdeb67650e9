package app.tag

import app.model.Book
import app.model.BookGroup
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A book's detail page: the book itself and the books recommended with it; LocalRepositoryImpl
 * implements it.
 */
interface BookDetailRepository {
    fun getBookInfo(bookId: Int, updateCache: Boolean): Observable<Book>
    fun getItemList(bookId: Int, type: String): Single<BookGroup>
}

/** Other names the screens import it under. */
typealias LocalRepository = BookDetailRepository
