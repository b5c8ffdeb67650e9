/*
 * Holds two integer fields, fee and type, both defaulting to 0 so either may be absent from JSON.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderModel(

        /**
         * 金额
         */
        @Json(name = "fee")
        val fee: Int = 0,

        /**
         * 订单类型
         */
        @Json(name = "type")
        val type: Int = 0
) {
}
