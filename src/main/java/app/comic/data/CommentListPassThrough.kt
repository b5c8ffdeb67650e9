/*
 * Returns the same CommentList instance it receives, acting as an identity step in an RxJava
 * chain.
 */
package app.comic.data

import com.norleren.comic.cache.model.CommentList
import io.reactivex.functions.Function

object CommentListPassThrough:Function<CommentList,CommentList> {
    override fun apply(t: CommentList): CommentList {
        val result=t
        val comments1=result.recommendComment?.map { Unit }
        val comments2=result.latestComment?.map { Unit }
        return result
    }
}
