/*
 * Does the same conversion as BookItemMapper: a Book becomes a BookInfo through
 * BookMapper.toBookInfo and nothing else.
 */
package app.comic.data

import app.event.BookMapper
import app.layout.BookInfo
import app.model.Book
import io.reactivex.functions.Function

object BookItemMapperAlt : Function<Book, BookInfo> {
    override fun apply(it: Book): BookInfo {
        return BookMapper.toBookInfo(it)
    }
}
