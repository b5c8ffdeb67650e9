/*
 * Holds a numeric code, defaulting to 0, and a desc string, defaulting to empty.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MessageModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "desc") val desc: String = ""
)
