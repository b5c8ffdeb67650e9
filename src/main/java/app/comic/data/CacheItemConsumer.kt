package app.comic.data

import app.cache.repository.CacheRepository
import app.layout.HomeData
import i.b.d.d_2

class CacheItemConsumer<T>(private val cache: CachedHomeRepository) : d_2<T> {
    /**
     * Saves the item as boutique data. An item that is not HomeData makes the cast throw.
     */
    override fun accept(consume: T) {
        val homeData = consume as HomeData
        (cache.factory.cache as CacheRepository).saveBoutique(homeData)
    }
}
