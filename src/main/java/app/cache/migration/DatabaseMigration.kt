package app.cache.migration

import app.text.StringHelper
import b.u.a.b_2
import b.u.a.c_2
import com.norleren.comic.cache.sqlite.AppPayOrderStore
import com.norleren.comic.cache.sqlite.BookStore
import com.norleren.comic.cache.sqlite.CommentLikeStore
import com.norleren.comic.cache.sqlite.DownloadBookStore
import com.norleren.comic.cache.sqlite.DownloadStore
import com.norleren.comic.cache.sqlite.ReadReportStore
import com.norleren.comic.cache.sqlite.SubscribeStore
import com.norleren.comic.cache.sqlite.UserStore

class DatabaseMigration : c_2.a_2(14) {

    override fun b(db: b_2, startVersion: Int, endVersion: Int) {
        // Steps run in ascending order from startVersion up to endVersion minus one. Upgrading
        // from 7 to 14 applies steps 7 to 13 in turn. Versions with no branch do nothing.
        for (version in startVersion until endVersion) {
            when (version){
                9 -> (db as b.u.a.a.b_2).c.execSQL(SubscribeStore.createTableSql)
                // Existing book rows receive section_id 3 through the column default.
                10 -> (db as b.u.a.a.b_2).c.execSQL(StringHelper.newBuilderFrom("ALTER TABLE ").append(BookStore.queries.tableName()).append(" ADD COLUMN section_id INTEGER DEFAULT 3").toString())
                7 -> {
                    (db as b.u.a.a.b_2).c.execSQL(DownloadStore.createTableSql)
                    db.c.execSQL(DownloadBookStore.createTableSql)
                    db.c.execSQL("ALTER TABLE ${BookStore.queries.tableName()} ADD COLUMN big_cover TEXT DEFAULT ''")
                    db.c.execSQL("ALTER TABLE ${BookStore.queries.tableName()} ADD COLUMN big_cover_2 TEXT DEFAULT ''")
                    // The DEFAULT clauses fill the new columns for rows that already exist.
                    db.c.execSQL("ALTER TABLE ${BookStore.queries.tableName()} ADD COLUMN localUpdateTime INTEGER DEFAULT 0")
                }
                8 -> {
                    (db as b.u.a.a.b_2).c.execSQL("create table BookReport (book_id integer default 0,chapter_id integer default 0, type text default '',primary key (book_id, chapter_id)) ")
                    db.c.execSQL("create table book_ext(book_id integer primary key,sensitive_ignore integer default 0)")
                }
                11 -> {
                    val db1 = db as b.u.a.a.b_2
                    db1.c.execSQL("ALTER TABLE UserStore ADD COLUMN lastLoginType INTEGER DEFAULT 0")
                    db1.c.execSQL("ALTER TABLE ${BookStore.queries.tableName()} ADD COLUMN lastbookcaseTime INTEGER DEFAULT 0")
                    // Seeds the new column from lastReadTime for existing rows. It must run after
                    // the ADD COLUMN above.
                    db1.c.execSQL("update  ${BookStore.queries.tableName()} set lastbookcaseTime = lastReadTime")
                }
                12 -> {
                    val db1 = db as b.u.a.a.b_2
                    db1.c.execSQL(ReadReportStore.createTableSql)
                }
                13 -> {
                    val db1 = db as b.u.a.a.b_2
                    db1.c.execSQL(AppPayOrderStore.createTableSql)
                }
            }
        }
    }

    /**
     * A fresh database gets every table at once, including those the upgrade steps add. A table
     * added to an upgrade step must also be created here, or new installs lack it.
     */
    override fun c(db: b_2) {
        (db as b.u.a.a.b_2).c.execSQL(BookStore.queries.createTableSql())
        db.c.execSQL("CREATE TABLE AuthorizationStore(id INTEGER PRIMARY KEY AUTOINCREMENT, token TEXT,refreshToken TEXT)")
        db.c.execSQL(UserStore.createTableSql)
        db.c.execSQL(CommentLikeStore.createTableSql)
        db.c.execSQL("CREATE TABLE SearchHistoryStore (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword  TEXT UNIQUE)")
        db.c.execSQL("CREATE TABLE ActivityEventStore(event_id TEXT, user_id INTEGER, expired_time TEXT, take_part INTEGER DEFAULT 0 , hint_time TEXT,hint INTEGER DEFAULT 0, PRIMARY KEY(event_id,user_id))")
        db.c.execSQL(DownloadStore.createTableSql)
        db.c.execSQL(DownloadBookStore.createTableSql)
        db.c.execSQL("create table BookReport (book_id integer default 0,chapter_id integer default 0, type text default '',primary key (book_id, chapter_id)) ")
        db.c.execSQL("create table book_ext(book_id integer primary key,sensitive_ignore integer default 0)")
        db.c.execSQL(SubscribeStore.createTableSql)
        db.c.execSQL(ReadReportStore.createTableSql)
        db.c.execSQL(AppPayOrderStore.createTableSql)
    }
}
