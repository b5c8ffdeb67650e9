/*
 * Converts a CacheBook already read from storage into a ReadingRecord, pairing BookConverter's
 * book view with the cached reading position, timestamps and status values.
 */
package app.cache.repository

import app.cache.convert.BookConverter
import app.layout.ReadingRecord
import app.text.StringHelper
import com.norleren.comic.cache.model.CacheBook
import io.reactivex.functions.Function

object BookToItemMapper : Function<CacheBook, ReadingRecord> {

    override fun apply(cacheBook: CacheBook): ReadingRecord {

        val book = BookConverter.convert(cacheBook)
        StringHelper.builderOfString("cacheBook4").append(book.free).toString()
        // All twelve arguments are positional, so swapping two values of the same type would still
        // compile while filling the wrong fields.
        return ReadingRecord(book, cacheBook.lastReadTime, cacheBook.lastReadChapter, cacheBook.lastReadChapterTitle,
            cacheBook.lastReaderPosition, cacheBook.updateTime, cacheBook.lastUpdateTime, cacheBook.autoSubscribe,
            cacheBook.dirty, cacheBook.favorite, cacheBook.newUpdate, cacheBook.deleted)
    }

}
