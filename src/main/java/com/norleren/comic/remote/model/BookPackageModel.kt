/*
 * Describes a book package record for Moshi's generated adapter, mapping snake_case JSON keys to
 * String properties that default to empty when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookPackageModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "cost_time")
    val costTime: String = "",
    @Json(name = "cost_coin")
    val costCoin: String = "",
    @Json(name = "cost_premium")
    val costPremium: String = "",
    @Json(name = "package_id")
    val packageId: String = "",
    @Json(name = "package_name")
    val packageName: String = "",
)
