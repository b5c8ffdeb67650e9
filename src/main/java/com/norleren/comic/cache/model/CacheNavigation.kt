/*
 * Describes one navigation entry with id, title, url, icon and app link, mapped by Moshi.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

/**
 * No defaults, so every argument is required and non-null.
 */
class CacheNavigation(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "icon")
    val icon: String,
    @Json(name = "appLink")
    val appLink: String
)
