package app.comic.data

import app.layout.BookInfo
import io.reactivex.functions.Consumer

/**
 * Takes a book off the shelf: its row is marked deleted until the next shelf sync.
 */
class BookshelfRemoveConsumer(private val repository: ReadingRepository) : Consumer<BookInfo> {
    override fun accept(book: BookInfo) {
        repository.factory.cache.markBookDeleted(book.id)
    }
}
