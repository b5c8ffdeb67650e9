/*
 * Payment order details read from JSON. Every field has a default, so a missing key gives 0, 0f or
 * an empty string.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentModel(
    // 订单价格
    @Json(name = "order_fee") val orderFee: Float = 0f,
    // 订单金币
    @Json(name = "order_coin") val orderCoin: Int = 0,
    // 订单会员
    @Json(name = "order_premium") val orderPremium: Int = 0,
    @Json(name = "order_modify") val orderModify: Int = 0,
    // 商品名称
    @Json(name = "product_name") val productName: String = "",
    // 渠道名称
    @Json(name = "channel_name") val channelName: String = "",
    // 货币代码
    @Json(name = "currency_code") val currencyCode: String = "")
