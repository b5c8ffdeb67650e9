package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * readTime is a Long here, unlike in ReadLogItemModel, and every property defaults when its key is
 * absent.
 */
@JsonClass(generateAdapter = true)
data class ReadLogModel(

    @Json(name = "book_id")
    val bookId: Int = 0,

    @Json(name = "chapter_id")
    val chapterId: Int = 0,

    @Json(name = "chapter_title")
    val chapterTitle: String = "",

    @Json(name = "position")
    val position: Int = 0,

    @Json(name = "readtime")
    val readTime: Long = 0
)
