package app.comic.data

import app.data.mapper.ErrorHandlingTransformer
import common.util.toDomain
import io.reactivex.Single
import java.util.concurrent.Callable

class CatalogLoader(
    val owner: ReaderContext, val bookId: Int, val forceRefresh: Boolean
) : Callable<Any> {

  /**
   * Returns a Single of the chapter list. On network failure with an empty cache it emits an empty
   * list, not an error.
   */
  override fun call(): Any {
    val cached = owner.repository.cache.getSimpleChapters(bookId)
    // The cache is used only when not forced and non-empty. An empty cache always goes to the
    // network.
    return if (!forceRefresh && cached.isNotEmpty()) {
      Single.just(cached.map { it.toDomain(bookId) })
    } else {
      // A forced refresh passes the current time; on failure the cached chapters are returned
      owner.repository.remote.provider.apiService.simpleBookCatalog(
          bookId, 0, 0, 0, null, if (forceRefresh) System.currentTimeMillis() else null
      ).compose(
          ErrorHandlingTransformer
      ).doOnSuccess(CatalogCacheConsumer(0, this))
  .doOnSuccess(CatalogCacheConsumer(1, this)).map(CatalogMapper(this)).onErrorReturnItem(
          cached.map { it.toDomain(bookId) })
    }
  }

}
