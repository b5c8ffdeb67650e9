/*
 * Describes one purchasable product as the JSON keys map it. Only premium is nullable, and its
 * default is an empty string, so an absent premium key and an explicit null produce different
 * values.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductDetailModel constructor(
        // 商品ID
        @Json(name = "id")
        val id: String = "",
        //名称
        @Json(name = "name")
        val name: String = "",
        //值价格
        @Json(name = "priceValue")
        val priceValue: Int =0,
        @Json(name = "premium")
        val premium: String? ="",
        //货币
        @Json(name = "currency")
        val currency: String = "",
        //是否首充
        @Json(name = "first")
        val first: Boolean = false,
        //类型
        @Json(name = "type")
        val type: String = "",
)
