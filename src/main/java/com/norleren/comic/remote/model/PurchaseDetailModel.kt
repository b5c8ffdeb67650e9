/*
 * Describes one purchase order: a Float fee, integer coin, premium and modify amounts, and
 * product, channel and currency-code strings, each zero or empty when not supplied.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseDetailModel (
    @Json(name = "order_fee")val orderFee: Float = 0.0F,
    @Json(name = "order_coin")val orderCoin: Int = 0,
    @Json(name = "order_premium")val orderPremium: Int = 0,
    @Json(name = "order_modify")val orderModify: Int = 0,
    @Json(name = "product_name")val productName: String = "",
    @Json(name = "channel_name")val channelName: String = "",
    @Json(name = "currency_code")val currencyCode: String = "",
        )
