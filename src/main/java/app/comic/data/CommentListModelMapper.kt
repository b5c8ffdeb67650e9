/*
 * Converts a CommentListModel into a CommentList, turning each recommended and latest comment
 * through ToastUtils.toComment.
 */
package app.comic.data

import app.util.ToastUtils
import com.norleren.comic.cache.model.CommentList
import com.norleren.comic.remote.model.CommentListModel
import io.reactivex.functions.Function

object CommentListModelMapper:Function<CommentListModel,CommentList> {
    override fun apply(model: CommentListModel): CommentList {
        // A null list stays null rather than becoming empty, and the two lists are mapped
        // independently.
        val recommended=model.recommendComment?.map { ToastUtils.toComment(it) }
        val latest=model.latestComment?.map { ToastUtils.toComment(it) }
        return CommentList(recommended,latest)
    }
}
