/*
 * Opens a new comment dialog on the observer's activity for the book id that NovelDetailActivity
 * reads from that activity.
 */
package app.novel.detail.binding

import app.comment.list.CommentEditDialog
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity

internal class LoadBalanceLambda(private val outer: NovelDetailUnitObserver) : () -> Unit {
    override fun invoke() {
        CommentEditDialog.newCommentDialog(outer.activity)
            .showDialog(NovelDetailActivity.peekBookId(outer.activity), 0)
    }
}
