/*
 * Holds refresh and access tokens; neither has a default, so both must be supplied.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TokenModel(
    @Json(name = "refresh_token") val refreshToken : String,
    @Json(name = "access_token") val accessToken : String
)
