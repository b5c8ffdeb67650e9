/*
 * Maps a list of CommentModel to Comment one for one through ToastUtils.toComment, keeping order;
 * empty input gives an empty list.
 */
package app.comic.data

import app.model.Comment
import app.util.ToastUtils
import com.norleren.comic.remote.model.CommentModel
import io.reactivex.functions.Function

object CommentModelListMapper:Function<List<CommentModel>,List<Comment>> {
    override fun apply(t: List<CommentModel>): List<Comment> {
        return t.map { ToastUtils.toComment(it) }
    }
}
