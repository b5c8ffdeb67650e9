/*
 * Holds a download check's chapter count, payment total and size; every value is required and none
 * has a default.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DownloadCheckModel(@Json(name = "chapters_number") val payCount: Int,
                         @Json(name = "payment_price") val paySum: Int,
                         @Json(name = "size") val size: Long)
