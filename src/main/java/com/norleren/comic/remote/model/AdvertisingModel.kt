/*
 * Advertising entry read from JSON: title and describe are required, while image (held as cover)
 * and url default to empty strings.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdvertisingModel(
    @Json(name = "title") val title: String,
    @Json(name = "describe") val describe: String,
    @Json(name = "image") val cover: String = "",
    @Json(name = "url") val url: String = ""
)
