/*
 * Stores each emitted HomeData as the boutique page in the cache repository; a value of any other
 * type fails the cast with ClassCastException.
 */
package app.comic.data

import app.cache.repository.CacheRepository
import app.layout.HomeData
import io.reactivex.functions.Consumer

class BoutiqueCacheConsumer<T>(private val cache: CachedHomeRepository) : Consumer<T> {
    override fun accept(consume: T) {
        val homeData = consume as HomeData
        (cache.factory.cache as CacheRepository).saveBoutique(homeData)
    }
}
