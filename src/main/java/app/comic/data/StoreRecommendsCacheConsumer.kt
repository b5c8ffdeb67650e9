/*
 * Saves each emitted list of shelves into the cache repository as store recommendations for the
 * page given at construction; the cast checks only the List type.
 */
package app.comic.data

import app.cache.repository.CacheRepository
import app.layout.Shelf
import io.reactivex.functions.Consumer

class StoreRecommendsCacheConsumer<T>(private val cache: CachedHomeRepository, private val page: Int) : Consumer<T> {
    override fun accept(consume: T) {
        @Suppress("UNCHECKED_CAST")
        val list = consume as List<Shelf>
        (cache.factory.cache as CacheRepository).saveStoreRecommends(page, list)
    }
}
