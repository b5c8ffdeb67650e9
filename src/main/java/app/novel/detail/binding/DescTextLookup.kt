/*
 * Returns the activity's ExpandableFieryTextView for the book description, searched afresh on
 * every call; the search only succeeds after the activity's layout is in place.
 */
package app.novel.detail.binding

import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.norleren.comic.app.widget.ExpandableFieryTextView
import com.dalnetec.i18n.app.R

internal class DescTextLookup(private val activity: NovelDetailActivity) :
    () -> ExpandableFieryTextView {
    override fun invoke(): ExpandableFieryTextView =
        activity.findViewById<ExpandableFieryTextView>(R.id.book_detail_desc)
}
