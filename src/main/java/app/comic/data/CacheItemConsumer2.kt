/*
 * Saves each emitted BookInfo as a favourite book in the reading repository's cache, passing false
 * as the second argument.
 */
package app.comic.data

import app.cache.repository.CacheRepository
import app.layout.BookInfo
import io.reactivex.functions.Consumer

class CacheItemConsumer2<T>(private val store: ReadingRepository) : Consumer<T> {
    override fun accept(consume: T) {
        val book = consume as BookInfo
        (store.factory.cache as CacheRepository).saveFavoriteBook(book, false)
    }
}
