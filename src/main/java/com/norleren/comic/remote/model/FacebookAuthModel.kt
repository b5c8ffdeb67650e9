/*
 * Carries an access token and a device id, both required, under access_token and device_id.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FacebookAuthModel(

    @Json(name = "access_token")
    val authCode: String,

    @Json(name = "device_id")
    val deviceId: String
)
