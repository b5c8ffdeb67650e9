/*
 * Saves each emitted list of banners into the cache repository under the page given at
 * construction, as a side-effect consumer in an Rx chain.
 */
package app.comic.data

import app.cache.repository.CacheRepository
import app.layout.BannerItem
import io.reactivex.functions.Consumer

class BannersCacheConsumer<T>(private val cache: CachedHomeRepository, private val page: Int) : Consumer<T> {
    override fun accept(consume: T) {
        @Suppress("UNCHECKED_CAST")
        val list = consume as List<BannerItem>
        (cache.factory.cache as CacheRepository).saveBanners(page, list)
    }
}
