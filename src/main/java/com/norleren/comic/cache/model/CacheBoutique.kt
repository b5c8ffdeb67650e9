package com.norleren.comic.cache.model

import com.squareup.moshi.Json

/**
 * Both lists default to empty. Renaming a property leaves its Json name unchanged.
 */
class CacheBoutique(
    @Json(name = "ad_list")
    val advertising: List<CacheAdvertising> = listOf(),
    @Json(name = "recs")
    val recommends: List<CacheBook> = listOf()
)
