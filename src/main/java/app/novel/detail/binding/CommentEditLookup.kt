/*
 * Finds the activity's comment-edit LinearLayoutCompat by id on each call without caching, so it
 * only finds it once the activity's layout is set.
 */
package app.novel.detail.binding

import androidx.appcompat.widget.LinearLayoutCompat
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.dalnetec.i18n.app.R

internal class CommentEditLookup(private val activity: NovelDetailActivity) :
    () -> LinearLayoutCompat {
    override fun invoke(): LinearLayoutCompat =
        activity.findViewById<LinearLayoutCompat>(R.id.detail_comment_item_edit)
}
