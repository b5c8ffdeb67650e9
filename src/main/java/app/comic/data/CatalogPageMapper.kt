/*
 * Turns a data-layer BookGroup into the domain BookGroup, mapping each book through BookMapper and
 * keeping name, total, offset and limit as they are.
 */
package app.comic.data

import app.event.BookMapper
import app.comic.core.data.model.BookGroup
import app.comic.core.domain.model.BookGroup as BookGroupModel
import io.reactivex.functions.Function

internal object CatalogPageMapper : Function<BookGroup, BookGroupModel> {
    override fun apply(it: BookGroup): BookGroupModel {
        return BookGroupModel(it.name, it.data.map(BookMapper::map), it.total, it.offset, it.limit)
    }
}
