/*
 * Describes one purchasable product read from JSON, with every property defaulted so a missing key
 * gives an empty string, zero or false.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key currency fills currencyCode, and badge_text and badge_color fill the camelCase
 * badge properties.
 */
@JsonClass(generateAdapter = true)
data class PurchaseProductModel(@Json(name = "id") val id: String = "",
                                @Json(name = "name") val name: String = "",
                                @Json(name = "premium") val premium: String = "",
                                @Json(name = "priceValue") val priceValue: Int = 0,
                                @Json(name = "first") val first: Boolean = false,
                                @Json(name = "currency") val currencyCode: String = "",
                                @Json(name = "type") val type: String = "",
                                @Json(name = "badge_text") val badgeText: String = "",
                                @Json(name = "badge_color") val badgeColor: String = "")
