package app.comic.data

import io.reactivex.Single
import java.util.concurrent.Callable

class CachedKeysLoader(val owner: ReaderContext, val bookId: Int) : Callable<Any> {

  override fun call(): Any {
        val collection = owner.repository.cache.provider.chapterCaches.get(bookId)
        // A store without keys yields the single key "0"
        var keyValueStores = arrayOf("0")
        // A null from allKeys keeps the default. Any non-null result, even an empty array,
        // replaces it.
        collection.allKeys()?.apply { keyValueStores = this }
        return Single.just(keyValueStores)
  }

}
