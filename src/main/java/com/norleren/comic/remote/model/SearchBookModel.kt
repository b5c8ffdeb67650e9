/*
 * Holds one book's fields as mapped from JSON by a Moshi-generated adapter, with snake_case keys
 * renamed to shorter Kotlin names, such as book_words to wordCount.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so an absent key takes that default; only cover may be null, and
 * it defaults to null.
 */
@JsonClass(generateAdapter = true)
class SearchBookModel(
    @Json(name = "book_id")
    val id: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "book_label")
    val label: String = "",
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "book_words")
    val wordCount: Int = 0,
    @Json(name = "book_status")
    val status: Int = 0,
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "read_num")
    val readNum: Int = 0,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = ""
)
