/*
 * Holds one book record from the remote service as immutable Kotlin properties; Moshi decodes it
 * by matching each snake_case JSON key named in @Json to a property, and the class has no
 * behaviour of its own.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills any key missing from the JSON with the default shown, so a
 * payload holding only book_id still decodes, with empty strings, zeros, false, an empty tag list
 * and a null cover. book_id has no default, so decoding fails if it is absent, and an explicit
 * JSON null fails for every property except cover.
 */
@JsonClass(generateAdapter = true)
class BookModel(
    @Json(name = "book_id") val id: Int,
    @Json(name = "user_id") val authorId: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "book_label") val label: String = "",
    @Json(name = "book_intro") val intro: String = "",
    @Json(name = "book_short_intro") val shortIntro: String = "",
    @Json(name = "book_tags") val tags: String = "",
    @Json(name = "book_update") val updateTime: Long = 0,
    @Json(name = "book_chapters") val chapterCount: Int = 0,
    @Json(name = "last_chapter_id") val latestChapterId: Int = 0,
    @Json(name = "last_chapter_title") val latestChapterName: String = "",
    @Json(name = "book_words") val wordCount: Int = 0,
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "book_checked") val bookChecked: Int = 0,
    @Json(name = "class_name") val category: String = "",
    @Json(name = "subclass_name") val subCategory: String = "",
    @Json(name = "book_download") val downloadable: Boolean = false,
    @Json(name = "whole_subscribe") val wholeSubscribe: Boolean = false,
    @Json(name = "vote_number") val voteCount: Int = 0,
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "book_price") val price: Int = 0,
    @Json(name = "read_num") val readNum: Int = 0,
    @Json(name = "copyright") val copyright: String = "",
    @Json(name = "book_tags2") val bookTags2: List<String> = emptyList(),
    @Json(name = "limit_free") val limit_free: Boolean = false,
    @Json(name = "limit_time") val limit_time: Int = 0,
    @Json(name = "section_id") val section_id: Int = 0,
)
