package unnamed

import app.bookstore.feed.StoreFragment
import app.model.Shortcut
import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * Kind 0 stops the store page's refresh spinner and kind 1 shows the shortcuts state. The owner must be a
 * StoreFragment.
 */
class NavigationStateConsumer(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<Resource<List<Shortcut>>> {
    override fun accept(resource: Resource<List<Shortcut>>) {
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            }
            (owner as StoreFragment).updateNavigations(resource)
        } else {
            StoreFragment.stopRefresh(owner as StoreFragment)
        }
    }
}
