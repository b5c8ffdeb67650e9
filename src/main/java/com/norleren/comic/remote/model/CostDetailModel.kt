/*
 * Holds one chapter charge from the remote service; each snake_case key maps to a property
 * defaulting to zero or empty.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Note reduction_coin and is_batch arrive as discountCoin and batch.
 */
@JsonClass(generateAdapter = true)
data class CostDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id")  val chapterId: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "cost_time") val costTime: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "reduction_coin") val discountCoin: Int = 0,
    @Json(name = "is_batch") val batch: Int = 0,
)
