/*
 * Consumes banner Resource results for a NovelStoreFragment: branch 0 only stops the refresh
 * indicator and ignores the value, and branch 1 passes the Resource to handleBanners.
 */
package unnamed

import app.model.Banner
import app.state.Resource
import app.home.store.NovelStoreFragment
import io.reactivex.functions.Consumer

@Suppress("unused", "UNCHECKED_CAST")
class ShelfRefreshConsumer<T>(
  val branch: Int,
  val target: Any,
) : Consumer<T> {

  override fun accept(t: T) {
    t as Resource<List<Banner>>
    when (branch) {
      0 -> (target as NovelStoreFragment).hideRefreshing()
      1 -> (target as NovelStoreFragment).handleBanners(t)
      else -> throw NullPointerException()
    }
  }
}
