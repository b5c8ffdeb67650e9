/*
 * An RxJava Function that turns a list of BookInfo into Book models, one per element through
 * BookMapper.map, keeping order.
 */
package app.comic.data

import app.event.BookMapper
import app.layout.BookInfo
import app.model.Book
import io.reactivex.functions.Function

object BookInfoListMapper:Function<List<BookInfo>,List<Book>> {
    override fun apply(t: List<BookInfo>): List<Book> {
        return t.map { BookMapper.map(it) }
    }
}
