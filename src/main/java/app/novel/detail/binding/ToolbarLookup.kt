/*
 * Returns the activity's Toolbar by id, looked up on every call, so only after the layout is set.
 */
package app.novel.detail.binding

import androidx.appcompat.widget.Toolbar
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.dalnetec.i18n.app.R

internal class ToolbarLookup(private val activity: NovelDetailActivity) : () -> Toolbar {
    override fun invoke(): Toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
}
