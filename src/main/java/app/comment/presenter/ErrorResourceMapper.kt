/*
 * Turns any Throwable into an ERROR Resource with null data and one fixed message, ignoring the
 * throwable itself. A single shared instance sits in the companion.
 */
package app.comment.presenter

import app.model.Comment
import app.state.Resource
import app.state.ResourceStatus

class ErrorResourceMapper : io.reactivex.functions.Function<Throwable, Resource<List<Comment>>> {
    override fun apply(value: Throwable): Resource<List<Comment>> =
        Resource(ResourceStatus.ERROR, null, "获取评论列表失败")
    companion object { val instance = ErrorResourceMapper() }
}
