package com.norleren.comic.cache.model

import com.squareup.moshi.Json

/**
 * One store banner as kept in the file cache (bookstore_banner_<page>); mirrors app.layout.BannerItem.
 */
class CacheBanner(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "type")
    val type: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "desc")
    val desc: String = ""
)
