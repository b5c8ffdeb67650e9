/*
 * Holds int arrays from "save" and "del", either of which may be null, plus an Int "hidden"
 * defaulting to 0.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookshelfSyncModel(
    @Json(name = "save")
    val save: IntArray? = null,
    @Json(name = "del")
    val del: IntArray? = null,
    @Json(name = "hidden")
    val hidden: Int = 0
)
