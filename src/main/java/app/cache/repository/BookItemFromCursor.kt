/*
 * Goes from a raw cursor row straight to a ReadingRecord in two steps: BookStore.fromCursor
 * decodes the row into a CacheBook, then BookConverter.convert supplies the book data while the
 * reading progress and status values are copied across.
 */
package app.cache.repository

import android.database.Cursor
import app.cache.convert.BookConverter
import app.layout.BookInfo
import app.layout.ReadingRecord
import app.text.StringHelper
import com.norleren.comic.cache.model.CacheBook
import com.norleren.comic.cache.sqlite.BookStore
import io.reactivex.functions.Function

object BookItemFromCursor : Function<Cursor, ReadingRecord> {

    override fun apply(cursor: Cursor): ReadingRecord {
        val cacheBook: CacheBook = BookStore.fromCursor(cursor)

        val book: BookInfo = BookConverter.convert(cacheBook)
        StringHelper.builderOfString("cacheBook4").append(book.free).toString()


        // Same positional field order as the other CacheBook-to-ReadingRecord mappers, so the
        // record built here matches theirs.
        val readingRecord: ReadingRecord = ReadingRecord(
            book,
            cacheBook.lastReadTime, cacheBook.lastReadChapter, cacheBook.lastReadChapterTitle,
            cacheBook.lastReaderPosition, cacheBook.updateTime, cacheBook.lastUpdateTime,
            cacheBook.autoSubscribe, cacheBook.dirty, cacheBook.favorite, cacheBook.newUpdate,
            cacheBook.deleted
        )

        return readingRecord
    }
}
