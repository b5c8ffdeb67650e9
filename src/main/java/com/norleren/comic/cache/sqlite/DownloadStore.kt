/*
 * Defines the download table, keyed by the (book_id, chapter_id) pair, which records download
 * state for each chapter. toContentValues turns a CacheChapter into a row to write. fromCursor
 * reads the row the caller has already positioned the cursor on and returns a
 * CacheDownloadChapter. Columns not written by toContentValues take their defaults, so a new row
 * starts with status 2, progress 0 and an empty local path and URL.
 */
package com.norleren.comic.cache.sqlite

import android.content.ContentValues
import android.database.Cursor
import com.norleren.comic.cache.model.CacheChapter
import com.norleren.comic.cache.model.CacheDownloadChapter

object DownloadStore : IStore {

    const val createTableSql =
        "CREATE TABLE download (\n" +
                "book_id INTEGER NOT NULL DEFAULT 0,\n" +
                "chapter_id INTEGER NOT NULL DEFAULT 0,\n" +
                "seq_no INTEGER NOT NULL DEFAULT 0,\n" +
                "status INTEGER NOT NULL DEFAULT 2,\n" +
                "progress INTEGER NOT NULL DEFAULT 0,\n" +
                "total INTEGER NOT NULL DEFAULT 0,\n" +
                "local_path TEXT NOT NULL DEFAULT '',\n" +
                "total_size INTEGER NOT NULL DEFAULT 0,\n" +
                "download_url TEXT NOT NULL DEFAULT '',\n" +
                "download_time INTEGER NOT NULL DEFAULT 0,\n" +
                "PRIMARY KEY(book_id,chapter_id)\n" +
                ");"

    /**
     * Reads back seven of the ten columns; local_path, download_url and download_time are not
     * read.
     */
    fun fromCursor(cursor: Cursor): CacheDownloadChapter {
        return with(cursor) {
            val bookID = getInt(getColumnIndex("book_id"))
            val chapterID = getInt(getColumnIndex("chapter_id"))
            val seqNo = getInt(getColumnIndex("seq_no"))
            val status = getInt(getColumnIndex("status"))
            val progress = getInt(getColumnIndex("progress"))
            val total = getInt(getColumnIndex("total"))
            val size = getInt(getColumnIndex("total_size"))
            CacheDownloadChapter(bookID, chapterID, seqNo, status, progress, total, size)
        }
    }

    fun toContentValues(chapter: CacheChapter): ContentValues {
        return ContentValues().also {
            it.put("book_id", chapter.bookId)
            it.put("chapter_id", chapter.chapterId)
            // A chapter whose content is null is stored with a total of 0.
            it.put("total", chapter.content?.size ?: 0)
            it.put("total_size", chapter.size)
            // Stamps the write time in epoch milliseconds, so writing the same chapter again
            // refreshes it.
            it.put("download_time", System.currentTimeMillis())
            it.put("seq_no", chapter.code) // 此处code表示下标不是status
        }
    }
}
