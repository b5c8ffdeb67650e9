package app.job

import app.comic.data.ReadingRepository
import app.layout.BookInfo
import io.reactivex.functions.Consumer

/**
 * Second step of saving a bookshelf sync: every book of the server's bookshelf is stored in the
 * cache as a favorite, leaving its read time as it is.
 */
internal class ResultSaver(private val repository: ReadingRepository) : Consumer<List<Any>> {
    override fun accept(books: List<Any>) {
        for (book in books) {
            repository.factory.cache.saveFavoriteBook(book as BookInfo, false)
        }
    }
}
