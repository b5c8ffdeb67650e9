/*
 * Binds limit_free to a required Boolean and limit_time to a required Int.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LimitedFreeModel(
    @Json(name = "limit_free")
    val free: Boolean,
    @Json(name = "limit_time")
    val time: Int
)
