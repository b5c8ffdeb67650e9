/*
 * Models one chapter parsed with Moshi: its pages as CachePage items in content, plus title, word
 * count, publish time and flags.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

/**
 * The only data class among these models, so it compares by value and has copy; content and note
 * have no defaults and must always be passed.
 */
data class CacheChapter(
    @Json(name = "bookId")
    val bookId: Int = 0,
    @Json(name = "chapterId")
    val chapterId: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: List<CachePage>?,
    @Json(name = "note")
    val note: String?,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "wordCount")
    val wordCount: Int = 0,
    @Json(name = "vip")
    val vip: Int = 0,
    @Json(name = "pubTime")
    val pubTime: String = "",
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "size")
    val size: Int = 0,
    @Json(name = "sensitive")
    val sensitive: Boolean = false
)
