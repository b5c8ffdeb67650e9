/*
 * Badge state from JSON with a default for every field, so {} gives show false, empty message,
 * multiparty false and unreadNum 0.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeItemModel(
    @Json(name = "show") val show: Boolean = false,
    @Json(name = "message") val message: String = "",
    @Json(name = "multiparty") val multiparty: Boolean = false,
    @Json(name = "unread_num") val unreadNum: Int = 0
)
