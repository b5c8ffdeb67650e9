/*
 * Holds the sign-up request fields, each mapped to its own JSON key and defaulting to an empty
 * string.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SignUpModel(
    @Json(name = "mobile")
    val phone: String = "",
    @Json(name = "password")
    val passWord: String = "",
    @Json(name = "smscode")
    val code: String = "",
    @Json(name = "nickname")
    val nickName: String = "",
)
