/*
 * Pairs the JSON keys id_token and device_id, both required, as authCode and deviceId.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GoogleAuthModel(
    @Json(name = "id_token")
    val authCode: String,
    @Json(name = "device_id")
    val deviceId: String
)
