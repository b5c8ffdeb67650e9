/*
 * Describes one premium record keyed by the JSON names shown. generateAdapter pairs it with
 * PremiumModelJsonAdapter, which uses these zero or empty defaults for any absent key.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PremiumModel constructor(
    @Json(name = "id")
    val id: Int = 0,
    //金币
    @Json(name = "premium_coin")
    val coin: Int = 0,
    //剩余
    @Json(name = "premium_remain")
    val remain: Int = 0,
    //创建
    @Json(name = "premium_create")
    val createTime: Int = 0,
    //结束
    @Json(name = "premium_end")
    val endTime: Int = 0,
    //类型
    @Json(name = "type")
    val type: String = "",
    //状态
    @Json(name = "status")
    val status: Int = 0,
)
