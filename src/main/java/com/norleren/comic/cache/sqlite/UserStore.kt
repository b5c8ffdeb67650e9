/*
 * Defines the UserStore table that caches user profile fields and converts between CacheUser
 * objects and its rows. toContentValues builds a full row. toNickValues and toCoinValues build
 * partial value sets that change only those columns when passed to an update. fromCursor reads the
 * row the cursor already points at and rebuilds a CacheUser, turning 0/1 integer flags into
 * booleans and some null text columns into empty strings.
 */
package com.norleren.comic.cache.sqlite

import android.content.ContentValues
import android.database.Cursor
import android.text.format.DateFormat
import com.norleren.comic.cache.model.CacheUser

object UserStore : IStore {

    const val createTableSql =
        "CREATE TABLE UserStore(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "nick TEXT," +
                "mobile TEXT," +
                "mobile_verify INTEGER," +
                "level INTEGER," +
                "coin INTEGER," +
                "premium INTEGER," +
                "vip_level INTEGER," +
                "avatar TEXT DEFAULT ''," +
                "sign_time TEXT DEFAULT ''," +
                "vip_expired_time TEXT DEFAULT ''," +
                "sign_in INTEGER," +
                "ticket INTEGER," +
                "point INTEGER," +
                "complete_info INTEGER," +
                "lastLoginTime TEXT DEFAULT ''," +
                "lastLoginType INTEGER" +
                ")"

    fun toContentValues(user: CacheUser): ContentValues {
        return ContentValues().also {
            it.put("id", user.id)
            it.put("nick", user.nick)
            it.put("mobile", user.mobile)
            it.put("level", user.level)
            it.put("avatar", user.avatar)
            it.put("coin", user.coin)
            it.put("premium", user.premium)
            it.put("vip_level", user.vipLevel)
            it.put("vip_expired_time", user.vipExpiry)
            it.put("ticket", user.ticket)
            it.put("point", user.point)
            // A lastLoginType of 0 is left out, so an update keeps the stored type instead of
            // overwriting it with 0.
            if (user.lastLoginType != 0) {
                it.put("lastLoginType", user.lastLoginType)
            }
            // The flag is stored as 1 or 0, and fromCursor treats only 1 as signed in.
            it.put("sign_in", if (user.signIn) 1 else 0)
            // sign_time is stamped with the current local time as yyyy-MM-dd HH:mm:ss text only
            // when signed in; otherwise the column is left untouched.
            if (user.signIn) {
                it.put(
                    "sign_time",
                    DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString()
                )
            }
        }
    }

    fun toNickValues(nick: String): ContentValues {
        return ContentValues().also {

            it.put("nick", nick)

        }
    }

    fun toCoinValues(coin: Int, premium: Int): ContentValues {
        return ContentValues().also {
            it.put("coin", coin)
            it.put("premium", premium)
        }

    }

    @Throws(IllegalStateException::class)
    fun fromCursor(cursor: Cursor?): CacheUser {
        // Throws IllegalStateException, as declared, for a null, closed or unpositioned cursor.
        if (cursor == null || cursor.isClosed || cursor.isAfterLast || cursor.isBeforeFirst) {
            throw IllegalStateException("cursor cannot read.")
        }
        val id = cursor.getInt(cursor.getColumnIndex("id"))
        val nick = cursor.getString(cursor.getColumnIndex("nick"))
        val mobile = cursor.getString(cursor.getColumnIndex("mobile"))
        val avatar = cursor.getString(cursor.getColumnIndex("avatar"))
        val level = cursor.getInt(cursor.getColumnIndex("level"))
        val coin = cursor.getInt(cursor.getColumnIndex("coin"))
        val premium = cursor.getInt(cursor.getColumnIndex("premium"))
        val vipLevel = cursor.getInt(cursor.getColumnIndex("vip_level"))
        val vipExpiryTime = cursor.getString(cursor.getColumnIndex("vip_expired_time"))
        val ticket = cursor.getInt(cursor.getColumnIndex("ticket"))
        val point = cursor.getInt(cursor.getColumnIndex("point"))
        val signIn = 1 == cursor.getInt(cursor.getColumnIndex("sign_in"))
        // Only sign_time and lastLoginTime fall back to an empty string when null; nick, mobile,
        // avatar and vipExpiryTime pass through as read.
        val signTime = cursor.getString(cursor.getColumnIndex("sign_time")) ?: ""
        val completeInfo = 1 == cursor.getInt(cursor.getColumnIndex("complete_info"))
        val lastLoginTime = cursor.getString(cursor.getColumnIndex("lastLoginTime"))?: ""
        val lastLoginType = cursor.getInt(cursor.getColumnIndex("lastLoginType"))

        return CacheUser(
            id,
            nick,
            mobile,
            avatar,
            level,
            coin,
            premium,
            vipLevel,
            vipExpiryTime,
            ticket,
            point,
            signIn,
            signTime,
            completeInfo,
            lastLoginTime,
            lastLoginType
        )
    }
}
