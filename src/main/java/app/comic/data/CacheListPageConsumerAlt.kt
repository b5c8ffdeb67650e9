package app.comic.data

import app.cache.repository.CacheRepository
import i.b.d.d_2

class CacheListPageConsumerAlt<T>(private val cache: CachedHomeRepository, private val page: Int) : d_2<T> {
    /**
     * Stores the list as navigations for this page. The cast requires a List.
     */
    override fun accept(consume: T) {
        val list = consume as List<*>
        (cache.factory.cache as CacheRepository).saveNavigations(page, list)
    }
}
