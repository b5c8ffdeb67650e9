/*
 * Describes one chapter, mapping chapter_-prefixed JSON keys plus size, sensitive and
 * comic_contents to shorter property names.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only note and content lack defaults, so Kotlin callers must pass them. For example,
 * ChapterModel(note = null, content = null) yields zeros, empty strings and sensitive false.
 */
@JsonClass(generateAdapter = true)
class ChapterModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_title") val title: String = "",
    @Json(name = "chapter_vip") val vip: Int = 0,
    @Json(name = "chapter_code") val code: Int = 0,
    @Json(name = "chapter_words") val wordCount: Int = 0,
    @Json(name = "chapter_pubtime") val pubTime: String = "",
    @Json(name = "chapter_note") val note: String?,
    @Json(name = "chapter_type") val type: Int = 0,
    @Json(name = "size") val size: Int = 0,
    @Json(name = "sensitive") val sensitive: Boolean = false,
    @Json(name = "comic_contents") val content: List<PageModel>?,
    @Json(name = "chapter_price") val price: Int = 0

)
