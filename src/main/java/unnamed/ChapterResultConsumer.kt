/*
 * Handles two RxJava result streams for a StoreFragment. Kind 0 ignores the content of the Unit
 * resource and calls the static StoreFragment.stopRefresh. Kind 1 hands a shortcut-list resource
 * to updateNavigations.
 */
package unnamed

import app.bookstore.feed.StoreFragment
import app.model.Shortcut
import app.state.Resource
import io.reactivex.functions.Consumer

class ChapterResultConsumer<T>(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<Any> {
    override fun accept(result: Any) {
        when (kind) {
            0 -> {
                // The cast only checks the type: a non-Resource value throws ClassCastException
                // before stopRefresh runs.
                result as Resource<Unit>
                val fragment = owner as StoreFragment
                StoreFragment.stopRefresh(fragment)
                return
            }
            1 -> {
                val resource = result as Resource<List<Shortcut>>
                val fragment = owner as StoreFragment
                fragment.updateNavigations(resource)
                return
            }
            else -> throw NullPointerException()
        }
    }
}
