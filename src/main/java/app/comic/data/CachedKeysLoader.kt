/*
 * Returns the keys of a book's chapter key-value store as a Single, read when call runs rather
 * than on subscription.
 */
package app.comic.data

import io.reactivex.Single
import java.util.concurrent.Callable

class CachedKeysLoader(val owner: ReadingRepository, val bookId: Int) : Callable<Single<Array<String>>> {

  override fun call(): Single<Array<String>> {
        val collection = owner.factory.cache.provider.mmkvCache.getChapterMmkv(bookId)
        // A store without keys yields the single key "0"
        var keyValueStores = arrayOf("0")
        // When allKeys returns null, the default one-element array is kept.
        collection.allKeys()?.apply { keyValueStores = this }
        return Single.just(keyValueStores)
  }

}
