/*
 * Describes a JSON object with four snake_case keys that Moshi maps onto properties, each falling
 * back to zero, an empty value or false.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReadingReportModel(
    @Json(name = "next_time")
    val nextTime: Int = 0,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "new_remind")
    val newRemind: Boolean = false,
    @Json(name = "finish_ids")
    val finishIds: List<Int> = emptyList(),
)
