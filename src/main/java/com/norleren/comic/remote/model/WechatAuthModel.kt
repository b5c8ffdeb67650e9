/*
 * Pairs an auth code with a device id; neither property has a default value.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WechatAuthModel(
        @Json(name = "auth_code") val authCode: String,
        @Json(name = "device_id") val deviceId: String
)
