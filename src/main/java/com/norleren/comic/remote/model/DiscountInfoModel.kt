/*
 * Carries a discount value, two integer values read from is_bought and is_expiry, a description
 * and an expiry time, all zero or empty by default.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountInfoModel(@Json(name = "discount") val discount: Int = 0,
                             @Json(name = "is_bought") val bought: Int = 0,
                             @Json(name = "is_expiry") val expiry: Int = 0,
                             @Json(name = "desc") val desc: String = "",
                             @Json(name = "expiry_time") val expiryTime: Int = 0)
