/*
 * Pairs a book id with a coin amount; neither has a default.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RewardModel(
    @Json(name = "book_id")
    val bookId: Int,
    val coin: Int
)
