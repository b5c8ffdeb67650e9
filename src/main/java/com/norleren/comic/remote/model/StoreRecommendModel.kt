/*
 * Describes a store recommendation block with nested topic and book lists. Because id and books
 * carry no annotation, their JSON keys are their own property names.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StoreRecommendModel(
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "limit_time")
    val limitTime: Long = 0L,
    @Json(name = "topics")
    val topics: List<TopicModel> = listOf(),
    @Json(name = "pos_id")
    val posId: Int = 0,
    val books: List<BookModel> = listOf(),
)
