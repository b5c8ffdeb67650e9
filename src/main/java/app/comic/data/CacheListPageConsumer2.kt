package app.comic.data

import app.cache.repository.CacheRepository
import i.b.d.d_2

class CacheListPageConsumer2<T>(private val cache: CachedHomeRepository, private val page: Int) : d_2<T> {
    /**
     * Stores the list as store recommends for this page. The cast requires a List.
     */
    override fun accept(consume: T) {
        val list = consume as List<*>
        (cache.factory.cache as CacheRepository).saveStoreRecommends(page, list)
    }
}
