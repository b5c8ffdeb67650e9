/*
 * Holds an Int premium, an IntArray from "lottery_list" and a Boolean "double", all without
 * defaults.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LotteryModel(
    val premium: Int,
    @Json(name = "lottery_list") val list: IntArray,
    @Json(name = "double") val double: Boolean
)
