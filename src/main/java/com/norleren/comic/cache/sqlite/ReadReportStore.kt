/*
 * Holds the schema of the reading_statistic table, with one row per date and user_id pair carrying
 * total and pending reading seconds. Reads such a row back into a CacheUserReadingReport.
 */
package com.norleren.comic.cache.sqlite

import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException
import com.norleren.comic.cache.model.CacheUserReadingReport

object ReadReportStore : IStore {

    const val createTableSql =
        "CREATE TABLE reading_statistic(" + // 表名
                "date INTEGER, " + // 日期
                "user_id INTEGER, " + // 用户ID
                "totalTimeSeconds INTEGER DEFAULT 0, " + //总时间
                "pendingTimeSeconds INTEGER DEFAULT 0, " +
                "PRIMARY KEY(date,user_id)" +
                ")"

    fun fromCursor(cursor: Cursor): CacheUserReadingReport {
        // Rejects a closed cursor, or one not on a row, before any column is read, so callers must
        // first move it onto a row, for example with moveToFirst.
        if (cursor.isClosed || cursor.isAfterLast || cursor.isBeforeFirst) {
            throw CursorIndexOutOfBoundsException("cursor not point to the row.")
        }
        val date = cursor.getInt(cursor.getColumnIndex("date"))
        val userId = cursor.getInt(cursor.getColumnIndex("user_id"))
        val totalTime = cursor.getInt(cursor.getColumnIndex("totalTimeSeconds"))
        val pendingTime = cursor.getInt(cursor.getColumnIndex("pendingTimeSeconds"))
        return CacheUserReadingReport(date, userId, totalTime, pendingTime)
    }
}
