/*
 * Maps every error to a new default CommentList and discards the throwable, so it suits use as an
 * Rx error-recovery function.
 */
package app.novel.detail.binding

import com.norleren.comic.cache.model.CommentList
import io.reactivex.functions.Function

object CommentListErrorMapper : Function<Throwable, CommentList> {
    override fun apply(it: Throwable): CommentList {
        return CommentList()
    }
}
