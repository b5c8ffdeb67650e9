package unnamed

import app.bookstore.feed.StoreFragment
import app.model.RecommendSection
import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * Kind 0 stops the store page's refresh spinner and kind 1 shows the recommendation sections state. The owner must be a
 * StoreFragment.
 */
class RecommendStateConsumer(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<Resource<List<RecommendSection>>> {
    override fun accept(resource: Resource<List<RecommendSection>>) {
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            }
            (owner as StoreFragment).onRecommendsLoaded(resource)
        } else {
            StoreFragment.stopRefresh(owner as StoreFragment)
        }
    }
}
