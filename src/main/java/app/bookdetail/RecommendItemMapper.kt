/*
 * Wraps each BookSummary2 in a CatalogEntity and keeps the list order, so an empty input yields an
 * empty list.
 */
package app.bookdetail

import app.model.BookSummary2
import com.norleren.comic.app.component.bookdetail.BookDetailAdapter
import io.reactivex.functions.Function

internal object RecommendItemMapper : Function<List<BookSummary2>, List<BookDetailAdapter.CatalogEntity>> {
    override fun apply(t: List<BookSummary2>) = t.map { BookDetailAdapter.CatalogEntity(it) }
}
