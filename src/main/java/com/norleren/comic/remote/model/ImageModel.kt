/*
 * Holds vert and horz strings, each defaulting to empty when the JSON lacks it.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ImageModel(
    @Json(name = "vert")
    val vert: String = "",
    @Json(name = "horz")
    val horz: String = ""
)
