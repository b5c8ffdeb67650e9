/*
 * Converts a book group into a BookCategory, mapping each book through BookMapper and keeping the
 * name, total, offset and limit unchanged.
 */
package app.comic.data

import app.event.BookMapper
import app.layout.BookGroup
import app.model.BookCategory
import io.reactivex.functions.Function

object BookCategoryMapper : Function<BookGroup, BookCategory> {
    override fun apply(group: BookGroup): BookCategory {
        return BookCategory(group.name, group.data.map { BookMapper.map(it) }, group.total, group.offset, group.limit)
    }
}
