/*
 * Wraps a loaded comment list in a Resource through its one-argument constructor, with a shared
 * instance kept in the companion.
 */
package app.comment.presenter

import app.model.Comment
import app.state.Resource

class ResourceListMapper : io.reactivex.functions.Function<List<Comment>, Resource<List<Comment>>> {
    override fun apply(value: List<Comment>): Resource<List<Comment>> = Resource(value)
    companion object { val instance = ResourceListMapper() }
}
