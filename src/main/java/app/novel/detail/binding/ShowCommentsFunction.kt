/*
 * Wraps a NovelDetailActivity as a Function1, so a comment-list producer can feed the activity
 * without depending on its type.
 */
package app.novel.detail.binding

import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity

import com.norleren.comic.cache.model.CommentList

/**
 * Passes each CommentList on to activity.bindComments.
 */
class ShowCommentsFunction(private val activity: NovelDetailActivity) : Function1<CommentList, Unit> {
    override fun invoke(comments: CommentList) {
        activity.bindComments(comments)
    }
}
