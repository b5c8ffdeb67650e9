/*
 * Carries a batch_time string and the BookModel entries read from "list", both empty when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookPushModel(
    @Json(name = "batch_time")
    val batchTime: String = "",
    @Json(name = "list")
    val books: List<BookModel> = emptyList()
)
