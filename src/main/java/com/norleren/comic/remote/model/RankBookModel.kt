/*
 * Holds one ranked book decoded from JSON under snake_case keys; every property has a default, so
 * missing keys give 0, empty strings, status 1 and no cover.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_name") val name:String = "",

    @Json(name = "book_words") val wordCount:Int = 0,
    @Json(name = "book_status") val bookStatus:Int = 1,
    @Json(name = "book_intro") val intro:String = "",
    @Json(name = "class_name") val category:String = "",

    @Json(name = "book_cover") val bookCover:ImageModel? = null
)
