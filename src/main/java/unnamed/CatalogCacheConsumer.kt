/*
 * Handles a loaded SimpleBookCatalogModel for a CatalogLoader, chosen by branch: branch 0
 * refreshes the book's local time in the CacheRepository, and branch 1 stores the model as Moshi
 * JSON in MMKV.
 */
package unnamed

import app.cache.repository.CacheRepository
import app.comic.data.CatalogLoader
import com.norleren.comic.remote.model.SimpleBookCatalogModel
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Consumer

class CatalogCacheConsumer<T>(
  val branch: Int,
  val target: Any,
) : Consumer<T> {
  @Suppress("UNCHECKED_CAST")
  override fun accept(t: T) {
    t as SimpleBookCatalogModel
    when (branch) {
      0 -> with(target as CatalogLoader) {
        (owner.factory.cache as CacheRepository).updateLocalTime(bookId)
      }
      1 -> with(target as CatalogLoader) {
        val cache = owner.factory.cache as CacheRepository
        val mmkv: MMKV = cache.provider.getMmkv()
        val json = cache.provider.moshi.adapter(SimpleBookCatalogModel::class.java).toJson(t)
        // The key is the id's decimal string, so book 42 is stored under "42", and a second save
        // for the same book replaces the first.
        mmkv.encode(bookId.toString(), json)
      }
      else -> throw NullPointerException()
    }
  }
}
