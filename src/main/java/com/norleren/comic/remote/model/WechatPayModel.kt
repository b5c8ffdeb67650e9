/*
 * Wraps an optional WechatPayDetailModel that is read from the JSON key payload.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WechatPayModel(
    @Json(name = "payload")
    val detail: WechatPayDetailModel? = null
)
