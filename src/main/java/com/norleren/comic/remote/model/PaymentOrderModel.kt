/*
 * Describes one payment order. Moshi maps each @Json name onto its property, and every property
 * has a default that the adapter uses when that key is absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentOrderModel(
    @Json(name = "order_coin")
    val coin: Int = 0,

    @Json(name = "order_premium")
    val premium: Int = 0,

    @Json(name = "order_fee")
    val price: Double = 0.0,

    @Json(name = "order_create")
    val createTime: Int = 0,

    @Json(name = "order_id")
    val id: String = "",

    @Json(name = "order_status")
    val status: Int = 0,

    @Json(name = "order_status_desc")
    val statusDesc: String = "",

    @Json(name = "expiry_time")
    val expiryTime: Int = 0,

    @Json(name = "product_id")
    val skuId: String = "",

    @Json(name = "channel_code")
    val channel: String = ""
)
