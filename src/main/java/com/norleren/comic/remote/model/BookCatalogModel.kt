/*
 * Holds a list of ChapterModel entries and a total count, which default to an empty list and zero.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookCatalogModel(@Json(name = "data") val data: List<ChapterModel> = listOf(),
                            @Json(name = "total") val total: Int = 0)
