/*
 * An RxJava Consumer that writes each BookInfo through updateBook on the cache of the reading
 * repository's factory.
 */
package app.comic.data

import app.cache.repository.CacheRepository
import app.layout.BookInfo
import app.text.StringHelper
import io.reactivex.functions.Consumer

class BookInfoSaver(private val cache: ReadingRepository):Consumer<BookInfo> {
    /**
     * The cast to CacheRepository throws ClassCastException when the factory cache is any other
     * type.
     */
    override fun accept(bookInfo: BookInfo) {
        val msg=StringHelper.newBuilderFrom("updateBookInfo4444:").append(bookInfo.ageLimit).toString()
        (cache.factory.cache as CacheRepository).updateBook(bookInfo)
    }
}
