package unnamed

import app.bookstore.feed.StoreFragment
import app.model.Banner
import app.state.Resource
import io.reactivex.functions.Consumer

/**
 * Kind 0 stops the store page's refresh spinner and kind 1 shows the banners state. The owner must be a
 * StoreFragment.
 */
class BannerStateConsumer(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<Resource<List<Banner>>> {
    override fun accept(resource: Resource<List<Banner>>) {
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            }
            (owner as StoreFragment).updateBanners(resource)
        } else {
            StoreFragment.stopRefresh(owner as StoreFragment)
        }
    }
}
