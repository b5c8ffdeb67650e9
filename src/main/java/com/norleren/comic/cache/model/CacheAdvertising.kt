package com.norleren.comic.cache.model

import com.squareup.moshi.Json

/**
 * One advertising item of the cached boutique page; mirrors app.layout.Advertising.
 */
class CacheAdvertising(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "describe")
    val describe: String = "",
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "url")
    val url: String = ""
)
