/*
 * Creates the local SQLite database, version 1, whose one StatisticsEvents table holds analytics
 * events inserted by AnalysisTracker.recordEvent; onCreate runs only when the database file is
 * first created.
 */
package app.analysis.store

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class AnalysisDbHelper(context: Context) : SQLiteOpenHelper(context, "XmAnalysis", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(EVENTS_TABLE_CREATE_SQL)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        /**
         * data defaults to '' so a row inserted without a data map holds that default instead of
         * null.
         */
        private const val EVENTS_TABLE_CREATE_SQL = ("CREATE TABLE StatisticsEvents ("
            + "_id INTEGER primary key AUTOINCREMENT, "
            + "timestamp INTEGER,"
            + "user_id TEXT,"
            + "event TEXT,"
            + "data TEXT default ''"
            + ")")
    }
}
