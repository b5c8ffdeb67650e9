/*
 * Supplies the activity's catalog container view, found by its id anew on each invocation.
 */
package app.bookdetail

import android.view.View
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.dalnetec.i18n.app.R

internal class CatalogViewProvider(private val activity: BookDetailActivity) : Function0<View> {
    override fun invoke(): View = activity.findViewById(R.id.book_detail_catalog)
}
