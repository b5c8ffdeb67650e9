/*
 * Describes a named group of BookModel entries with type, limit-time and position integers, where
 * the JSON key pos_id maps to postId.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "data")
    val data: List<BookModel> = emptyList(),
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "limit_time")
    val limitTime: Int = 0,
    @Json(name = "pos_id")
    val postId: Int = 0,
)
