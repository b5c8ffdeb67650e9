/*
 * Supplies the activity's catalog RecyclerView, looked up by its id on every invocation rather
 * than cached.
 */
package app.bookdetail

import androidx.recyclerview.widget.RecyclerView
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.dalnetec.i18n.app.R

internal class CatalogListProvider(private val activity: BookDetailActivity) : Function0<RecyclerView> {
    override fun invoke(): RecyclerView = activity.findViewById(R.id.detail_item_catalog_list)
}
