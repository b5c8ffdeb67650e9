/*
 * Does the same as CacheItemConsumer2 but passes true to saveFavoriteBook, so the two differ only
 * in that flag.
 */
package app.comic.data

import app.cache.repository.CacheRepository
import app.layout.BookInfo
import io.reactivex.functions.Consumer

class CacheItemSaveConsumer<T>(private val store: ReadingRepository) : Consumer<T> {
    override fun accept(consume: T) {
        val book = consume as BookInfo
        (store.factory.cache as CacheRepository).saveFavoriteBook(book, true)
    }
}
