/*
 * Pairs a list of purchasable products with an optional banner; missing keys give an empty list
 * and null.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseWithBannerModel(@Json(name = "data") val data: List<PurchaseProductModel> = emptyList(),
                                   @Json(name = "banner") val banner: LinkBannerModel? = null)
