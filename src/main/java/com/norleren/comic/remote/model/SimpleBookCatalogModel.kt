/*
 * Represents a page of chapter summaries plus a total count, defaulting to an empty list and zero.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleBookCatalogModel(
    @Json(name = "data")
    val data: List<SimpleChapterModel> = listOf(),
    @Json(name = "total")
    val total: Int = 0,
)
