package app.comic.data

import app.layout.BookInfo
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * Loads a book for its detail page: the shelf's copy when the caller allows it (updateCache 0)
 * and the book is on the shelf, the server's otherwise.
 */
class BookDetailLoader(
    private val repository: ReadingRepository,
    private val bookId: Int,
    private val updateCache: Int,
    private val preload: Boolean
) : Callable<Single<BookInfo>> {
    override fun call(): Single<BookInfo> {
        val record = if (updateCache == 0) repository.factory.cache.getBookShelfItem(bookId) else null
        return if (record != null) {
            Single.just(record.book)
        } else {
            repository.factory.remote.loadBookInfo(bookId)
        }
    }
}
