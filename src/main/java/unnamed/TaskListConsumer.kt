/*
 * Updates favorites in the CacheRepository reached through ReadingRepository's factory. Kind 1
 * saves each BookInfo with the flag false and needs a non-null list. Kind 0 ignores the list and
 * clears all favorites. Any other kind throws NullPointerException.
 */
package unnamed

import app.layout.BookInfo
import app.cache.repository.CacheRepository
import app.comic.data.ReadingRepository
import io.reactivex.functions.Consumer

class TaskListConsumer(val kind: Int, val owner: Any) : Consumer<List<BookInfo>> {
    override fun accept(it: List<BookInfo>?) {
        when (kind) {
            1 -> {
                var repository = owner as ReadingRepository
                for (book in it!!) {
                    (repository.factory.cacheRepository as CacheRepository).saveFavoriteBook(book, false)
                }
            }
            0 -> {
                var repository = owner as ReadingRepository
                (repository.factory.cacheRepository as CacheRepository).clearFavorites()
            }
            else -> throw NullPointerException()
        }
    }
}
