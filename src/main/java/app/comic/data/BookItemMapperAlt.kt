package app.comic.data

import app.event.BookMapper
import app.layout.BookInfo
import app.model.Book
import i.b.d.f_2

object BookItemMapperAlt : f_2<Book, BookInfo> {
    /**
     * Same conversion as BookItemMapper, since both call BookMapper.toBookInfo.
     */
    override fun apply(it: Book): BookInfo {
        return BookMapper.toBookInfo(it)
    }
}
