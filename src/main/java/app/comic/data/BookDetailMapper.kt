/*
 * Converts a BookInfo with BookMapper and wraps the result in a BookDetail; instance is one shared
 * mapper.
 */
package app.comic.data

import app.comic.core.domain.model.BookDetail
import app.event.BookMapper
import app.layout.BookInfo
import io.reactivex.functions.Function

class BookDetailMapper : Function<BookInfo, BookDetail> {
    override fun apply(info: BookInfo): BookDetail = BookDetail(BookMapper.map(info))

    companion object {
        val instance = BookDetailMapper()
    }
}
