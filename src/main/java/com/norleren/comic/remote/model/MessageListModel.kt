/*
 * Holds one message entry: Int id and add_time defaulting to 0, and title, content and status_code
 * strings defaulting to empty.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MessageListModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "status_code") val statusCode: String = "",
    @Json(name = "add_time") val addTime: Int = 0
)
