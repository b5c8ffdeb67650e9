/*
 * Holds chapter ids, a free_limit_time number and a whole_subscribe flag read from JSON,
 * defaulting to empty, zero and false.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSubscriptionModel(
    @Json(name = "chapter_ids")
    val chapterIds: IntArray = IntArray(0),
    @Json(name = "free_limit_time")
    val freeLimitTime: Long = 0L,
    @Json(name = "whole_subscribe")
    val wholeSubscrpition: Boolean = false
)
