package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 余额model
 */
@JsonClass(generateAdapter = true)
data class BalanceModel(
    @Json(name = "coin") val coin: Int,
    @Json(name = "premium") val premium: Int
)
