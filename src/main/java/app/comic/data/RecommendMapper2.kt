package app.comic.data

import app.event.BookMapper
import app.layout.BookGroup
import app.model.BookCategory
import i.b.d.f_2

object RecommendMapper2 : f_2<BookGroup, BookCategory> {
    override fun apply(group: BookGroup): BookCategory {
        // Every book in the group is converted, and total, offset and limit pass through
        // unchanged.
        val bookCategory = BookCategory(group.name, group.data.map { BookMapper.toBook(it) }, group.total, group.offset, group.limit)
        return bookCategory
    }
}
