/*
 * Converts a cached token to and from its table row, where the access token is kept in a column
 * named token.
 */
package com.norleren.comic.cache.sqlite

import android.content.ContentValues
import android.database.Cursor
import com.norleren.comic.cache.model.CacheToken

class AuthorizationStore: IStore {
    companion object {
        @JvmStatic
        fun fromCursor(cursor: Cursor): CacheToken {
            val id = cursor.getInt(cursor.getColumnIndex("id"))
            val accessToken = cursor.getString(cursor.getColumnIndex("token"))
            val refreshToken = cursor.getString(cursor.getColumnIndex("refreshToken"))

            return CacheToken(id, accessToken, refreshToken)
        }

        @JvmStatic
        fun toTokenValues(id: Int, token: CacheToken): ContentValues = ContentValues().apply {
            put("id", id)
            put("token", token.accessToken)
            put("refreshToken", token.refreshToken)
        }

        @JvmStatic
        fun clearedRefreshTokenValues(): ContentValues = ContentValues().apply {
            put("refreshToken", "")
        }
    }
}
