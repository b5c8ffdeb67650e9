/*
 * Holds one promotion event read from JSON: id, name, active and expiry times, an optional coupon
 * list and a gift image URL, with empty or null defaults.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotionsModel(
    @Json(name = "event_id") val id: String = "",
    @Json(name = "event_name") val name: String = "",
    @Json(name = "active_time") val activeTime: String = "",
    @Json(name = "expiry_time") val expiredTime: String = "",
    // 限时优惠券
    @Json(name = "items") val coupons: List<CouponModel>? = null,
    // 奖励图片
    @Json(name = "gift_image_url") val giftUrl: String =""
)
