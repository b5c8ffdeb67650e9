/*
 * Holds one sign-in entry with a day number, premium amounts, a status string and an icon URL.
 * Every field has a default, and signedDay starts at 1 rather than 0.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WelfareSignListModel (
    @Json(name = "signed_day")
    val signedDay: Int = 1,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "status")
    val status: String = "",
    @Json(name = "icon_url")
    val iconUrl: String = "",
    @Json(name = "final_premium")
    val finalpremium: Int = 0
)
