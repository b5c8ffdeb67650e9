/*
 * Holds one coupon's fields as read from JSON, with snake_case keys mapped to the property names
 * through @Json.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so an adapter can build CouponModel() and take an absent key's
 * value from it.
 */
@JsonClass(generateAdapter = true)
class CouponModel(
    val id: String = "",
    @Json(name = "event_id")
    val eventId: String = "",
    val status: Int = 0,
    @Json(name = "add_time")
    val addTime: String = "",
    @Json(name = "expiry_time")
    val expiredTime: String = "",
    @Json(name = "coupon_type")
    val couponType: String = "",
    @Json(name = "coupon_name")
    val couponName: String = "",
    @Json(name = "coupon_value")
    val couponValue: String = "",
    @Json(name = "status_name")
    val statusDesc: String = "",
    @Json(name = "valid_day")
    val validDay: String = "",
    @Json(name = "valid_desc")
    val validDesc: String = "",
    @Json(name = "coupon_type_bgcolor")
    val bgColor: String = "",
)
