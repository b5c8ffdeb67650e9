/*
 * Holds the subscribe table schema, keyed by the book, chapter and user triple, and builds row
 * values for it; it has no cursor reader.
 */
package com.norleren.comic.cache.sqlite

import android.content.ContentValues

object SubscribeStore : IStore {

    const val createTableSql =
        "CREATE TABLE subscribe(" +
                "book_id INTEGER, " +
                "chapter_id INTEGER, " +
                "user_id INTEGER, " +
                "entire INTEGER DEFAULT 0, " +
                "PRIMARY KEY(book_id,chapter_id,user_id)" +
                ")"

    /**
     * The parameter order puts chapterId before bookId, unlike the table's key order.
     */
    fun toContentValues(chapterId: Int, bookId: Int, userId: Int, entire: Int): ContentValues {
        return ContentValues().also {
            it.put("chapter_id", chapterId)
            it.put("book_id", bookId)
            it.put("user_id", userId)
            it.put("entire", entire)
        }
    }
}
