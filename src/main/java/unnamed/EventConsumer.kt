/*
 * Routes a Resource event to a StoreFragment. Kind 0 stops its refresh whatever the state, kind 1
 * passes the state to updateBanners as a banner-list resource, and other kinds throw
 * NullPointerException.
 */
package unnamed

import app.bookstore.feed.StoreFragment
import app.model.Banner
import app.state.Resource
import io.reactivex.functions.Consumer

class EventConsumer(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<Resource<*>> {
    override fun accept(state: Resource<*>) {
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            }
            (owner as StoreFragment).updateBanners(state as Resource<List<Banner>>)
        } else {
            StoreFragment.stopRefresh(owner as StoreFragment)
        }
    }
}
