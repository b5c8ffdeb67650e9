/*
 * Rx map step that unwraps a BookCatalogModel and returns only its data; any other input type
 * throws ClassCastException at the cast.
 */
package app.data.mapper

import com.norleren.comic.remote.model.BookCatalogModel
import io.reactivex.functions.Function

object BookCatalogDataMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val catalog = t as BookCatalogModel
        return catalog.data
    }
}
