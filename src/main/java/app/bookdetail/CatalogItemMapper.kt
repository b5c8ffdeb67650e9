/*
 * Turns a BookGroup's data list into BookGridEntity items, one per element and in the same order.
 */
package app.bookdetail

import app.model.BookGroup
import com.norleren.comic.app.component.bookdetail.BookDetailAdapter
import io.reactivex.functions.Function

internal object CatalogItemMapper : Function<BookGroup, List<BookDetailAdapter.BookGridEntity>> {
    override fun apply(t: BookGroup) = t.data.map { BookDetailAdapter.BookGridEntity(it) }
}
