/*
 * Returns the activity's book list RecyclerView by id, looked up anew on every call rather than
 * cached.
 */
package app.novel.detail.binding

import androidx.recyclerview.widget.RecyclerView
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.dalnetec.i18n.app.R

internal class RecyclerViewLookup(private val activity: NovelDetailActivity) : () -> RecyclerView {
    override fun invoke(): RecyclerView = activity.findViewById<RecyclerView>(R.id.book_detail_list)
}
