/*
 * Feeds two RxJava result streams into a NovelStoreFragment. Kind 0 calls hideRefreshing whatever
 * the resource holds. Kind 1 passes the resource on to handleRecommends as a list of
 * RecommendSection.
 */
package unnamed

import app.home.store.NovelStoreFragment
import app.model.RecommendSection
import app.state.Resource
import io.reactivex.functions.Consumer

class GenderResultConsumer<T>(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<Any> {
    override fun accept(result: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException for a non-Resource result; otherwise the
                // value is not used.
                result as Resource<Any>
                val fragment = owner as NovelStoreFragment
                fragment.hideRefreshing()
                return
            }
            1 -> {
                val resource = result as Resource<Any>
                val fragment = owner as NovelStoreFragment
                fragment.handleRecommends(resource as Resource<List<RecommendSection>>)
                return
            }
            else -> throw NullPointerException()
        }
    }
}
