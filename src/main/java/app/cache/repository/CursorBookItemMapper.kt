/*
 * Builds a ReadingRecord from one cursor row: the row becomes a CacheBook through
 * BookStore.fromCursor, BookConverter derives the book part, and the reading state comes over
 * field by field.
 */
package app.cache.repository

import android.database.Cursor
import app.cache.convert.BookConverter
import app.layout.ReadingRecord
import app.text.StringHelper
import com.norleren.comic.cache.sqlite.BookStore
import io.reactivex.functions.Function

object CursorBookItemMapper : Function<Cursor, ReadingRecord> {

    override fun apply(cursor: Cursor): ReadingRecord {
        val cacheBook = BookStore.fromCursor(cursor)

        val book = BookConverter.convert(cacheBook)
        StringHelper.builderOfString("cacheBook4").append(book.free).toString()

        // Positional order must match ReadingRecord's constructor exactly, as in the sibling
        // mappers.
        return ReadingRecord(book, cacheBook.lastReadTime, cacheBook.lastReadChapter, cacheBook.lastReadChapterTitle,
            cacheBook.lastReaderPosition, cacheBook.updateTime, cacheBook.lastUpdateTime, cacheBook.autoSubscribe,
            cacheBook.dirty, cacheBook.favorite, cacheBook.newUpdate, cacheBook.deleted)
    }
}
