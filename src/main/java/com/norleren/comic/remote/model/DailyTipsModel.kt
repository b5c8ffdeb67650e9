/*
 * Holds one tip's text, read from the JSON key desc.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DailyTipsModel(
    @Json(name = "desc") val text: String = ""
)
