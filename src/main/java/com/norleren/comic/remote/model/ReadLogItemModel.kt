/*
 * Holds one entry of a reading log as exchanged in JSON, mapping snake_case keys onto properties;
 * every property has a default, so a decoder can build it with keys missing.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike the other integer fields, sectionId defaults to 3 rather than 0.
 */
@JsonClass(generateAdapter = true)
data class ReadLogItemModel(

    @Json(name = "book_id")
    val bookId: Int = 0,

    @Json(name = "book_name")
    val bookName: String = "",

    @Json(name = "chapter_id")
    val chapterId: Int = 0,

    @Json(name = "chapter_title")
    val chapterTitle: String = "",

    @Json(name = "chapter_code")
    val chapterCode: Int = 0,

    @Json(name = "position")
    val position: Int = 0,

    @Json(name = "readtime")
    val readTime: Int = 0,

    @Json(name = "book_cover")
    val bookCover: ImageModel? = null,

    @Json(name = "section_id")
    val sectionId: Int = 3
)
