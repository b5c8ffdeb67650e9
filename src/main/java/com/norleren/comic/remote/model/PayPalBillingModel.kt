/*
 * Product and payment identifiers, both required, carried under snake_case JSON keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PayPalBillingModel(@Json(
    name = "product_id") val productId: String, @Json(name = "payment_id") val paymentId: String)
