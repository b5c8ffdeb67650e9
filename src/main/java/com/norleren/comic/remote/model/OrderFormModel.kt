/*
 * Carries four string fields mapped to snake_case JSON keys by @Json; only user_coupon_id is
 * optional, defaulting to an empty string, while the rest must be present.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderFormModel(

        /**
         * 订单金额
         */
        @Json(name = "order_fee")
        val money: String,

        /**
         * 支付渠道
         */
        @Json(name = "channel_id")
        val channelId: String,

        /**
         * 订单类型
         */
        @Json(name = "type")
        val orderType: String,

        /**
         * 优惠卷id
         */
        @Json(name = "user_coupon_id")
        val couponId: String = ""
) {

}
