/*
 * Summarises spending on one book from the remote service, mapping snake_case keys to properties
 * with zero, empty or false defaults.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * bookCover alone has no default, so Kotlin callers must pass it, possibly null; costTime is a
 * Long here.
 */
@JsonClass(generateAdapter = true)
data class CostSummaryModel(
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "cost_num") val costNum: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "book_cover") val bookCover: ImageModel?,
    @Json(name = "whole_subscribe") val entireSubscription: Boolean = false,
    @Json(name = "cost_time") val costTime: Long = 0,
    @Json(name = "section_id") val section_id: Int = 0,
)
