/*
 * Defines the comment-like table and builds insert values keyed by comment id.
 */
package com.norleren.comic.cache.sqlite

import android.content.ContentValues

class CommentLikeStore : IStore {
    companion object {
        @JvmField
        val createTableSql = "CREATE TABLE CommentLikeStore(" +
                " id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                " like INTEGER DEFAULT 0 )"

        @JvmStatic
        fun getCreateTableSql(): String = createTableSql

        @JvmStatic
        fun toContentValues(commentId: Int): ContentValues = ContentValues(1).apply {
            put("id", commentId)
        }
    }
}
