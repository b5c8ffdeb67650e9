/*
 * Holds three required, non-null strings (packageName, productId and purchaseToken), mapped to the
 * snake_case JSON keys package_name, product_id and purchase_token.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BillingInfoModel(@Json(name = "package_name")
                      val packageName: String,
                      @Json(name = "product_id")
                      val productId: String,
                      @Json(name = "purchase_token")
                      val purchaseToken: String)
