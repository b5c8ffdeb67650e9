package com.norleren.comic.remote.model

import com.squareup.moshi.Json

/**
 * The body of v1/user.login: a phone number and its password.
 */
class PhoneAuthModel(
    @Json(name = "mobile")
    val phone: String,
    @Json(name = "password")
    val password: String
)
