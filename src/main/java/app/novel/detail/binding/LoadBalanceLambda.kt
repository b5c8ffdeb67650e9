package app.novel.detail.binding

import app.comment.list.CommentEditDialog

internal class LoadBalanceLambda(private val outer: NovelDetailUnitObserver) : () -> Unit {
    override fun invoke() {
        // Opens the comment edit dialog for the activity's bookId, passing 0.
        CommentEditDialog.from(outer.activity)
            .show(outer.activity.bookId, 0)
    }
}
