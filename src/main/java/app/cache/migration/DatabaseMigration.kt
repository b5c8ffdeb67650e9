/*
 * Creates and upgrades the app's SQLite cache schema through the androidx SupportSQLiteOpenHelper
 * callback. onCreate builds the current schema in one pass for a fresh database, and onUpgrade
 * replays per-version steps for an existing one. Both paths must end with the same tables, so a
 * table added in an upgrade step also has to appear in onCreate.
 */
package app.cache.migration

import app.text.StringHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.norleren.comic.cache.sqlite.AppPayOrderStore
import com.norleren.comic.cache.sqlite.BookStore
import com.norleren.comic.cache.sqlite.CommentLikeStore
import com.norleren.comic.cache.sqlite.DownloadBookStore
import com.norleren.comic.cache.sqlite.DownloadStore
import com.norleren.comic.cache.sqlite.ReadReportStore
import com.norleren.comic.cache.sqlite.SubscribeStore
import com.norleren.comic.cache.sqlite.UserStore

/**
 * 14 is the schema version this callback declares. Raising it needs a new branch in onUpgrade,
 * keyed by the previous version.
 */
class DatabaseMigration : SupportSQLiteOpenHelper.Callback(14) {

    override fun onUpgrade(db: SupportSQLiteDatabase, startVersion: Int, endVersion: Int) {
        // Each loop value is the version being left, so its branch moves the schema up by one
        // version. Going from 10 to 14 runs steps 10, 11, 12 and 13 in that order, whatever order
        // the when branches are written in. Versions with no branch, such as those below 7, change
        // nothing.
        for (version in startVersion until endVersion) {
            when (version){
                9 -> db.execSQL(SubscribeStore.createTableSql)
                10 -> db.execSQL(StringHelper.newBuilderFrom("ALTER TABLE ").append(BookStore.tableName).append(" ADD COLUMN section_id INTEGER DEFAULT 3").toString())
                7 -> {
                    db.execSQL(DownloadStore.createTableSql)
                    db.execSQL(DownloadBookStore.createTableSql)
                    db.execSQL("ALTER TABLE ${BookStore.tableName} ADD COLUMN big_cover TEXT DEFAULT ''")
                    db.execSQL("ALTER TABLE ${BookStore.tableName} ADD COLUMN big_cover_2 TEXT DEFAULT ''")
                    db.execSQL("ALTER TABLE ${BookStore.tableName} ADD COLUMN localUpdateTime INTEGER DEFAULT 0")
                }
                8 -> {
                    db.execSQL("create table BookReport (book_id integer default 0,chapter_id integer default 0, type text default '',primary key (book_id, chapter_id)) ")
                    db.execSQL("create table book_ext(book_id integer primary key,sensitive_ignore integer default 0)")
                }
                11 -> {
                    val db1 = db
                    db1.execSQL("ALTER TABLE UserStore ADD COLUMN lastLoginType INTEGER DEFAULT 0")
                    db1.execSQL("ALTER TABLE ${BookStore.tableName} ADD COLUMN lastbookcaseTime INTEGER DEFAULT 0")
                    // Fills the new column from lastReadTime for existing rows, which only works
                    // after the ADD COLUMN above has run.
                    db1.execSQL("update  ${BookStore.tableName} set lastbookcaseTime = lastReadTime")
                }
                12 -> {
                    val db1 = db
                    db1.execSQL(ReadReportStore.createTableSql)
                }
                13 -> {
                    val db1 = db
                    db1.execSQL(AppPayOrderStore.createTableSql)
                }
            }
        }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        // Upgrade steps add columns such as section_id, big_cover and localUpdateTime to
        // BookStore's table, but they are not added here, so a new database has them only if
        // BookStore.createTableSql declares them.
        db.execSQL(BookStore.createTableSql)
        db.execSQL("CREATE TABLE AuthorizationStore(id INTEGER PRIMARY KEY AUTOINCREMENT, token TEXT,refreshToken TEXT)")
        db.execSQL(UserStore.createTableSql)
        db.execSQL(CommentLikeStore.createTableSql)
        db.execSQL("CREATE TABLE SearchHistoryStore (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword  TEXT UNIQUE)")
        db.execSQL("CREATE TABLE ActivityEventStore(event_id TEXT, user_id INTEGER, expired_time TEXT, take_part INTEGER DEFAULT 0 , hint_time TEXT,hint INTEGER DEFAULT 0, PRIMARY KEY(event_id,user_id))")
        db.execSQL(DownloadStore.createTableSql)
        db.execSQL(DownloadBookStore.createTableSql)
        db.execSQL("create table BookReport (book_id integer default 0,chapter_id integer default 0, type text default '',primary key (book_id, chapter_id)) ")
        db.execSQL("create table book_ext(book_id integer primary key,sensitive_ignore integer default 0)")
        db.execSQL(SubscribeStore.createTableSql)
        db.execSQL(ReadReportStore.createTableSql)
        db.execSQL(AppPayOrderStore.createTableSql)
    }
}
