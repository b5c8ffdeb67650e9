/*
 * Defines the download_book table, one row per book with status, progress and total counters, and
 * converts between its rows and CacheDownloadBook. The value builder fills only book_id and total,
 * so on insert status and progress take the column default of 0.
 */
package com.norleren.comic.cache.sqlite

import android.content.ContentValues
import android.database.Cursor
import com.norleren.comic.cache.model.CacheDownloadBook

object DownloadBookStore : IStore {

    const val createTableSql =
        "CREATE TABLE download_book (\n" +
                "book_id INTEGER NOT NULL PRIMARY KEY,\n" +
                " status INTEGER NOT NULL DEFAULT 0,\n" +
                " progress INTEGER NOT NULL DEFAULT 0,\n" +
                " total INTEGER NOT NULL DEFAULT 0\n" +
                ");"

    /**
     * Reads whatever row the cursor is already on; the caller must position it first.
     */
    fun fromCursor(cursor: Cursor): CacheDownloadBook {
        return with(cursor) {
            val bookID = getInt(getColumnIndex("book_id"))
            val status = getInt(getColumnIndex("status"))
            val progress = getInt(getColumnIndex("progress"))
            val total = getInt(getColumnIndex("total"))
            CacheDownloadBook(bookID, status, progress, total)
        }
    }

    fun toContentValues(bookId: Int, total: Int): ContentValues {
        return ContentValues().also {
            it.put("book_id", bookId)
            it.put("total", total)
        }
    }
}
