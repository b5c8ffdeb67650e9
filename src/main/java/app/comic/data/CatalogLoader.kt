/*
 * Loads a book's chapter catalogue as NovelChapters. Cached simple chapters are returned unless a
 * refresh is forced or the cache is empty. Otherwise the API response goes to CatalogCacheConsumer
 * with 2 and then 0, in that order, before CatalogMapper converts it.
 */
package app.comic.data

import app.data.mapper.ErrorHandlingTransformer
import app.novel.chapter.NovelChapter
import com.norleren.comic.remote.model.SimpleBookCatalogModel
import io.reactivex.Single
import java.util.concurrent.Callable

class CatalogLoader(
    val owner: ReadingRepository, val bookId: Int, val forceRefresh: Boolean
) : Callable<Single<List<NovelChapter>>> {

  override fun call(): Single<List<NovelChapter>> {
    val cached = owner.factory.cache.getSimpleChapters(bookId)
    // An empty cache always takes the network path; if that call fails, the fallback is the same
    // empty list, so callers get an empty catalogue, not an error.
    return if (!forceRefresh && cached.isNotEmpty()) {
      Single.just(cached.map { it.toDomain(bookId) })
    } else {
      // A forced refresh passes the current time; on failure the cached chapters are returned
      owner.factory.remote.provider.getApiService().simpleBookCatalog(
          bookId, 0, 0, 0, null, if (forceRefresh) System.currentTimeMillis() else null
      ).compose<SimpleBookCatalogModel>(
          ErrorHandlingTransformer
      ).doOnSuccess(CatalogCacheConsumer(2, bookId, owner))
  .doOnSuccess(CatalogCacheConsumer(0, bookId, owner)).map(CatalogMapper(this)).onErrorReturnItem(
          cached.map { it.toDomain(bookId) })
    }
  }

}
