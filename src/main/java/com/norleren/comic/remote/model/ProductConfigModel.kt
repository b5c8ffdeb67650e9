/*
 * Wraps the product list under the "data" key, empty when that key is absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductConfigModel constructor(
    @Json(name = "data")
    val data: List<ProductDetailModel> = listOf()
)
