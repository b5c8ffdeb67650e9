/*
 * Describes one reward record with its id, three integer costs and the related book's id and name,
 * each defaulting to zero or empty.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RewardDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "cost_time")
    val costTime: Int = 0,
    @Json(name = "cost_coin")
    val costCoin: Int = 0,
    @Json(name = "cost_premium")
    val costPremium: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
)
