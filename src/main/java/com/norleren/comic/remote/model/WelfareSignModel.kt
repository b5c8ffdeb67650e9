/*
 * A Moshi model for a JSON object with the keys list, background_url, more_premium, premium and
 * today_premium. Every property has a default, so a key that is absent becomes an empty list, an
 * empty string or zero.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WelfareSignModel(
        @Json(name = "list")
        val welfareSignList: List<WelfareSignListModel> = emptyList(),
        @Json(name = "background_url")
        val bgCover: String = "",
        @Json(name = "more_premium")
        val morePremium: Int = 0,
        @Json(name = "premium")
        val premium: Int = 0,
        @Json(name = "today_premium")
        val todayPremium: String = ""
)
