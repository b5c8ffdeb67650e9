/*
 * Turns a cached book into a ReadingRecord for the layer above: BookConverter.convert builds the
 * book part, and the remaining reading-state fields are copied straight from the CacheBook.
 */
package app.cache.repository

import app.cache.convert.BookConverter
import app.layout.ReadingRecord
import app.text.StringHelper
import com.norleren.comic.cache.model.CacheBook
import io.reactivex.functions.Function

object BookItemConverter : Function<CacheBook, ReadingRecord> {

    override fun apply(cleanBook: CacheBook): ReadingRecord {
        val version = BookConverter.convert(cleanBook)
        StringHelper.builderOfString("cacheBook4").append(version.free).toString()
        // The constructor takes positional values, so read time, chapter, title, position, the two
        // timestamps and the trailing status values must stay in this sequence.
        val history = ReadingRecord(version,
            cleanBook.lastReadTime,
            cleanBook.lastReadChapter,
            cleanBook.lastReadChapterTitle,
            cleanBook.lastReaderPosition,
            cleanBook.updateTime,
            cleanBook.lastUpdateTime,
            cleanBook.autoSubscribe,
            cleanBook.dirty,
            cleanBook.favorite,
            cleanBook.newUpdate,
            cleanBook.deleted)
        return history
    }
}
