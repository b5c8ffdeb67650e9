/*
 * Returns the activity's rating bar by id, searched again on every call with no caching.
 */
package app.novel.detail.binding

import android.widget.RatingBar
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.dalnetec.i18n.app.R

internal class RatingBarLookup(private val activity: NovelDetailActivity) : () -> RatingBar {
    override fun invoke(): RatingBar = activity.findViewById<RatingBar>(R.id.book_detail_rating)
}
