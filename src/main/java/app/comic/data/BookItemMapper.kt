/*
 * Converts a domain Book into a BookInfo by delegating entirely to BookMapper.toBookInfo.
 */
package app.comic.data

import app.event.BookMapper
import app.layout.BookInfo
import app.model.Book
import io.reactivex.functions.Function

object BookItemMapper : Function<Book, BookInfo> {
    override fun apply(book: Book): BookInfo {
        return BookMapper.toBookInfo(book)
    }
}
