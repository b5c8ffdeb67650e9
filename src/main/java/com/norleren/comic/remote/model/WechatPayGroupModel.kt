/*
 * Wraps an optional WechatPayModel that is read from the JSON key payload.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WechatPayGroupModel(
        @Json(name = "payload")
        val detail: WechatPayModel? = null
)
