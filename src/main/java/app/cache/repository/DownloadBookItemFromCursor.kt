/*
 * Reads a row that carries both book and download columns: BookStore and DownloadBookStore each
 * decode their part of the same cursor, and the result is a ReadingRecord whose chapter field
 * holds the download progress.
 */
package app.cache.repository

import android.database.Cursor
import app.cache.convert.BookConverter
import app.layout.DownloadProgress
import app.layout.ReadingRecord
import app.text.StringHelper
import com.norleren.comic.cache.sqlite.BookStore
import com.norleren.comic.cache.sqlite.DownloadBookStore
import io.reactivex.functions.Function

object DownloadBookItemFromCursor : Function<Cursor, Any> {

    override fun apply(cursor: Cursor):Any {

        val cacheBook = BookStore.fromCursor(cursor)
        val downloadBook = DownloadBookStore.fromCursor(cursor)

        val book = BookConverter.convert(cacheBook)
        StringHelper.builderOfString("cacheBook4").append(book.free).toString()

        val item = ReadingRecord(book, cacheBook.lastReadTime, cacheBook.lastReadChapter, cacheBook.lastReadChapterTitle,
            cacheBook.lastReaderPosition, cacheBook.updateTime, cacheBook.lastUpdateTime, cacheBook.autoSubscribe,
            cacheBook.dirty, cacheBook.favorite, cacheBook.newUpdate, cacheBook.deleted)

        // Book id, status, progress and total here come from the DownloadBookStore decode, not
        // from the CacheBook.
        item.chapter = DownloadProgress(downloadBook.bookId, downloadBook.status, downloadBook.progress, downloadBook.total)

        return item
    }
}
