/*
 * Holds the seven string fields of a payment JSON object, mapping keys such as partnerid and
 * package onto property names, each defaulting to an empty string.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WechatPayDetailModel(
    @Json(name = "appid")
    val appid: String = "",
    @Json(name = "partnerid")
    val mchId: String = "",
    @Json(name = "prepayid")
    val prepayId: String = "",
    @Json(name = "package")
    val packageValue: String = "",
    @Json(name = "noncestr")
    val nonceStr: String = "",
    @Json(name = "timestamp")
    val timestamp: String = "",
    @Json(name = "sign")
    val sign: String = ""
)
