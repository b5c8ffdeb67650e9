/*
 * Fetches the activity's scrolling detail container by id on every call; nothing is cached, so
 * each call repeats the view search.
 */
package app.novel.detail.binding

import androidx.core.widget.NestedScrollView
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.dalnetec.i18n.app.R

internal class NestedScrollViewLookup(private val activity: NovelDetailActivity) :
    () -> NestedScrollView {
    override fun invoke(): NestedScrollView =
        activity.findViewById<NestedScrollView>(R.id.book_detail_container)
}
