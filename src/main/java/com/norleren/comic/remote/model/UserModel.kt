/*
 * Holds user fields read from JSON, including id, nickname, avatar, VIP values, coin and check-in
 * state. @Json binds each property to a key that differs from its Kotlin name, for example sign_in
 * to checkedIn.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so the adapter Moshi generates from this annotation can fill in
 * any key the JSON leaves out.
 */
@JsonClass(generateAdapter = true)
class UserModel(
    @Json(name = "user_id")
    val id: Int = 0,
    @Json(name = "user_nick")
    val name: String = "",
    @Json(name = "user_avatar")
    val avatar: String = "",
    @Json(name = "user_mobile")
    val mobile: String = "",
    @Json(name = "user_reg_time")
    val regTime: Int = 0,
    @Json(name = "user_vip_level")
    val vipLevel: Int = 0,
    @Json(name = "user_vip_time")
    val vipTime: Int = 0,
    @Json(name = "user_vip_expiry")
    val vipExpiry: Int = 0,
    @Json(name = "user_coin")
    val coin: Int = 0,
    @Json(name = "user_premium")
    val premium: Int = 0,
    @Json(name = "sign_in")
    val checkedIn: Boolean = false,
    @Json(name = "vip_state")
    val vipState: Boolean = false
)
