/*
 * Maps one recommendation block to and from JSON by its @Json keys, nesting a list of topics and a
 * list of CacheStoreBook entries; no field has a default.
 */
package com.norleren.comic.cache.model

import app.model.Topic
import com.squareup.moshi.Json

class CacheStoreRecommend(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: Int,
    @Json(name = "limitFree")
    val limitFree: Boolean,
    @Json(name = "limitTime")
    val limitTime: Long,
    @Json(name = "topics")
    val topics: List<Topic>,
    @Json(name = "books")
    val books: List<CacheStoreBook>,
)
