/*
 * Login result from JSON: user is required, token defaults to an empty string.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthorizationModel(
    @Json(name = "token") val token: String = "",
    @Json(name = "user") val user: UserModel
)
