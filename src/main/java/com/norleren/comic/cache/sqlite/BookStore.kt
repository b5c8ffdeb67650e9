/*
 * Describes the local book table and converts between its rows and CacheBook. The companion holds
 * the schema and the SELECT statements behind the bookcase, reading history, last-read book,
 * favourite and auto-subscribe lists, plus getters that hand out the same strings under several
 * names. fromCursor turns the current row into a CacheBook, while the three to*Values builders
 * produce column sets for writes: a full book record, a reading-progress update and a chapter
 * update time. Flags are stored as integers 0 or 1 and read back by comparing with 1.
 */
package com.norleren.comic.cache.sqlite

import android.content.ContentValues
import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException
import android.text.format.DateFormat
import com.norleren.comic.cache.model.CacheBook
import com.norleren.comic.cache.model.CacheImage

class BookStore : IStore {
    companion object {
        /**
         * Every SQL string below is built from this value once, when the companion is initialised;
         * assigning a new table name later leaves those strings pointing at the old name.
         */
        @JvmField
        var tableName = "BookStore"

        @JvmField
        var createTableSql = "CREATE TABLE " + tableName +
                "(" +
                "id" + " INTEGER PRIMARY KEY," +
                "name" + " TEXT," +
                "updateTime" + " TEXT," +
                "lastReadTime" + " TEXT," +
                "lastReadChapter" + " INTEGER DEFAULT 0," +
                "lastReadPosition" + " INTEGER DEFAULT 0," +
                "chapterUpdateTime" + " TEXT," +
                "localUpdateTime" + " INTEGER DEFAULT 0," +
                "lastbookcaseTime" + " TEXT," +
                "chapterCount" + " INTEGER," +
                "book_price" + " INTEGER," +
                "authorName" + " TEXT," +
                "lastReadTitle" + " TEXT," +
                "authorId" + " INTEGER," +
                "cover" + " TEXT," +
                "big_cover" + " TEXT DEFAULT ''," +
                "big_cover_2" + " TEXT DEFAULT ''," +
                "description" + " TEXT default ''," +
                "category" + " TEXT default ''," +
                "subcategory" + " TEXT," +
                "deleted" + " INTEGER DEFAULT 0," +
                "subscribe" + " INTEGER," +
                "lastChapterId" + " INTEGER," +
                "lastChapterTitle" + " TEXT," +
                "favorite" + " INTEGER, " +
                "vote_number" + " INTEGER default 0, " +
                "status" + " INTEGER default 1, " +
                "auto_subscribe" + " INTEGER, " +
                "words_count" + " INTEGER, " +
                "new_update" + " INTEGER default 0, " +
                "dirty" + " INTEGER default 0, " +
                "tags" + " TEXT," +
                "copyright" + " TEXT," +
                "section_id" + " INTEGER default 3 " +
                ")"

        @JvmField
        var selectBookcaseSql = "SELECT * FROM " +
                tableName +
                " WHERE " + "deleted" + "=0 " +
                " AND " + "favorite" + "=1 " +
                " ORDER BY " + "lastbookcaseTime" +
                " DESC"

        @JvmField
        var selectReadHistorySql = "SELECT * FROM " +
                tableName +
                " where " + "lastReadTitle" + " NOT NULL " +
                " AND " + "lastReadTitle" + " <> '' " +
                " ORDER BY " + "lastReadTime" +
                " DESC"

        @JvmField
        var selectLastReadSql = "SELECT * FROM " +
                tableName +
                " where " + "lastReadTitle" + " NOT NULL " +
                " AND " + "lastReadTitle" + " != '' " +
                " ORDER BY " + "lastReadTime" +
                " DESC" + " LIMIT 1"

        @JvmField
        var selectNormalFavoriteSql = "SELECT * FROM " +
                tableName +
                " WHERE " + "deleted" + "=0 AND " +
                "favorite" + "=1 "

        @JvmField
        var selectDeletedFavoriteSql = "SELECT * FROM " +
                tableName +
                " WHERE " + "deleted" + "=1 AND " +
                "favorite" + "=1 "

        @JvmField
        var selectAutoSubscribeSql = "SELECT * FROM " +
                tableName +
                " WHERE " + "auto_subscribe" + "=1 " +
                " ORDER BY " + "lastReadTime" +
                " DESC"

        @JvmField
        var selectAutoSubscribeByIdSql = "SELECT * FROM " +
                tableName +
                " WHERE " + "auto_subscribe" + "=1 " +
                " AND " + "id" + "=?"

        @JvmField
        var selectByIdSql = "SELECT * FROM $tableName WHERE id=?"

        fun getCreateTableSql(): String = createTableSql

        fun getReadHistorySql(): String = selectReadHistorySql

        fun getAutoSubscribeSql(): String = selectAutoSubscribeSql

        fun getAutoSubscribeByIdSql(): String = selectAutoSubscribeByIdSql

        fun getSelectByIdSql(): String = selectByIdSql

        fun getSelectBookcaseSql(): String = selectBookcaseSql

        fun getSelectNormalFavoriteSql(): String = selectNormalFavoriteSql

        fun getSelectDeletedFavoriteSql(): String = selectDeletedFavoriteSql

        fun getSelectLastReadSql(): String = selectLastReadSql

        fun getTableName(): String = tableName

        // The screens ask for the same statements under these names.
        fun tableName(): String = tableName

        /**
         * Reading history is not a separate table but a filter on this one, so the read-log table
         * name is the book table name.
         */
        fun readLogTable(): String = tableName

        fun readLogQuery(): String = selectReadHistorySql

        fun autoSubscribeQuery(): String = selectAutoSubscribeSql

        fun autoSubscribeSql(): String = selectAutoSubscribeByIdSql

        fun queryByBookId(): String = selectByIdSql

        fun fromCursor(cursor: Cursor): CacheBook {
            // Precondition: the cursor must be open and already moved onto a row.
            if (cursor.isClosed || cursor.isAfterLast || cursor.isBeforeFirst) {
                throw CursorIndexOutOfBoundsException("cursor not point to the row.")
            }

            val id = cursor.getInt(cursor.getColumnIndex("id"))
            val name = cursor.getString(cursor.getColumnIndex("name"))
            // updateTime and chapterUpdateTime are TEXT columns read with getLong, relying on
            // SQLite's conversion; NULL reads as 0.
            val updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"))
            // Nullable text columns are coalesced to an empty string here, but name, authorName,
            // cover and bigCover pass through and may be null.
            val lastReadTime = cursor.getString(cursor.getColumnIndex("lastReadTime")) ?: ""
            val lastbookcaseTime = cursor.getString(cursor.getColumnIndex("lastbookcaseTime")) ?: ""
            val lastReadChapter = cursor.getInt(cursor.getColumnIndex("lastReadChapter"))
            val lastChapterId = cursor.getInt(cursor.getColumnIndex("lastChapterId"))
            val lastReadPosition = cursor.getInt(cursor.getColumnIndex("lastReadPosition"))
            val chapterCount = cursor.getInt(cursor.getColumnIndex("chapterCount"))
            val book_price = cursor.getInt(cursor.getColumnIndex("book_price"))
            val authorName = cursor.getString(cursor.getColumnIndex("authorName"))
            val lastReadTitle = cursor.getString(cursor.getColumnIndex("lastReadTitle")) ?: ""
            val authorId = cursor.getInt(cursor.getColumnIndex("authorId"))
            val cover = cursor.getString(cursor.getColumnIndex("cover"))
            val bigCover = cursor.getString(cursor.getColumnIndex("big_cover"))
            // Only the value 1 means true; NULL reads as 0, so a book whose subscribe was never
            // set counts as not subscribed.
            val isSub = cursor.getInt(cursor.getColumnIndex("subscribe")) == 1
            val isFavorite = cursor.getInt(cursor.getColumnIndex("favorite")) == 1
            val isAutoSub = cursor.getInt(cursor.getColumnIndex("auto_subscribe")) == 1
            val chapterUpdateTime = cursor.getLong(cursor.getColumnIndex("chapterUpdateTime"))
            val lastChapterTitle = cursor.getString(cursor.getColumnIndex("lastChapterTitle")) ?: ""
            val intro = cursor.getString(cursor.getColumnIndex("description")) ?: ""
            val category = cursor.getString(cursor.getColumnIndex("category")) ?: ""
            val subCategory = cursor.getString(cursor.getColumnIndex("subcategory")) ?: ""
            val voteNumber = cursor.getInt(cursor.getColumnIndex("vote_number"))
            val status = cursor.getInt(cursor.getColumnIndex("status"))
            val dirty = cursor.getInt(cursor.getColumnIndex("dirty"))
            val wordsCount = cursor.getInt(cursor.getColumnIndex("words_count"))
            val new_update = cursor.getInt(cursor.getColumnIndex("new_update"))
            val deleted = cursor.getInt(cursor.getColumnIndex("deleted")) == 1
            val tags = cursor.getString(cursor.getColumnIndex("tags")) ?: ""
            val copyright = cursor.getString(cursor.getColumnIndex("copyright")) ?: ""
            val section_id = cursor.getInt(cursor.getColumnIndex("section_id"))

            // The first 24 arguments are positional and must keep CacheBook's parameter order;
            // big_cover_2 and localUpdateTime are never read back.
            return CacheBook(
                id,
                name,
                CacheImage(cover, bigCover),
                status,
                updateTime,
                chapterUpdateTime,
                authorName,
                authorId,
                category,
                subCategory,
                intro,
                copyright,
                book_price,
                chapterCount,
                wordsCount,
                isSub,
                lastReadTime,
                lastChapterId,
                lastChapterTitle,
                voteNumber,
                tags,
                lastReadChapter,
                lastReadTitle,
                lastReadPosition,
                autoSubscribe = isAutoSub,
                dirty = dirty,
                favorite = isFavorite,
                newUpdate = new_update,
                deleted = deleted,
                section_id = section_id,
                lastBookCaseTime = lastbookcaseTime)
        }

        /**
         * Builds a partial update for the reading position; writing the same timestamp to
         * lastReadTime and lastbookcaseTime moves the book to the top of both the history and the
         * bookcase queries.
         */
        fun toReadProgressValues(lastReadChapter: Int, title: String, lastReadPosition: Long): ContentValues = ContentValues().apply {
            put("lastReadChapter", lastReadChapter)
            put("lastReadPosition", lastReadPosition)
            put("lastReadTitle", title)

            // Formatted in the device's local time with a 24-hour, zero-padded pattern, so later
            // times sort after earlier ones as text.
            val lastReadTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString()

            put("lastReadTime", lastReadTime)
            put("lastbookcaseTime",lastReadTime)
            // Reading a book clears its new-update mark.
            put("new_update", 0)
        }

        /**
         * Leaves out reading progress, auto_subscribe and new_update, so an update with these
         * values keeps them, while an insert gives them their column defaults or NULL.
         */
        fun toBookValues(book: CacheBook): ContentValues {
            "updateBookInfo11:${book.status}"

            return ContentValues().apply {
                put("id", book.id)
                put("name", book.name)
                put("updateTime", book.updateTime)
                put("chapterCount", book.chapterCount)
                put("authorName", book.authorName)
                put("authorId", book.authorId)
                put("book_price", book.price)
                // A null cover writes NULL into all three cover columns, overriding the
                // empty-string defaults of big_cover and big_cover_2.
                put("cover", book.cover?.vert)
                put("big_cover", book.cover?.horz)
                // big_cover_2 receives the same horizontal image as big_cover.
                put("big_cover_2", book.cover?.horz)
                put("category", book.category)
                put("subcategory", book.subcategory)
                put("description", book.intro)
                put("vote_number", book.voteNumber)
                put("status", book.status)
                put("lastChapterId", book.lastChapterId)
                put("lastChapterTitle", book.lastChapterTitle)
                // Booleans become 1 or 0 so that fromCursor's comparison with 1 reads them back
                // unchanged.
                put("favorite", if (book.favorite) 1 else 0)
                put("subscribe", if (book.subscribe) 1 else 0)
                put("dirty", book.dirty)
                put("words_count", book.wordsCount)
                put("deleted", if (book.deleted) 1 else 0)
                put("tags", book.tags)
                // Stamped with the current epoch milliseconds on every call, not taken from the
                // book.
                put("localUpdateTime", System.currentTimeMillis())
                put("copyright", book.copyright)
                put("section_id", book.section_id)
            }
        }

        /**
         * Holds only chapterUpdateTime, for an update that leaves every other column as it is.
         */
        fun toChapterUpdateValues(chapterUpdateTime: Long): ContentValues = ContentValues().apply {
            put("chapterUpdateTime", chapterUpdateTime)
        }
    }
}
