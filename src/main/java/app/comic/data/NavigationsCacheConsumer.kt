/*
 * Saves each emitted list of navigation links into the cache repository under the page given at
 * construction; the cast checks only that the value is a List.
 */
package app.comic.data

import app.cache.repository.CacheRepository
import app.layout.AppLink
import io.reactivex.functions.Consumer

class NavigationsCacheConsumer<T>(private val cache: CachedHomeRepository, private val page: Int) : Consumer<T> {
    override fun accept(consume: T) {
        @Suppress("UNCHECKED_CAST")
        val list = consume as List<AppLink>
        (cache.factory.cache as CacheRepository).saveNavigations(page, list)
    }
}
