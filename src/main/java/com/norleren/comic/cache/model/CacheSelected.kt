/*
 * Models one selected-list item that combines book fields (cover, latest chapter, read and like
 * counts) with ad_type and ad_link fields, parsed with Moshi.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

/**
 * Most keys are snake_case mapped to camelCase; bookId is a String here, unlike the Int ids
 * elsewhere; numeric defaults are 1 except like at 29250, and bookCover nests a CacheImage
 * defaulting to null.
 */
class CacheSelected(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "book_id")
    val bookId: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "section_type")
    val sectionType: Int = 1,
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "width")
    val width: Int = 1,
    @Json(name = "height")
    val height: Int = 1,
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "ad_type")
    val adType: String = "",
    @Json(name = "ad_link")
    val adLink: String = "",
    @Json(name = "read_num")
    val readNum: Int = 1,
    @Json(name = "like")
    val like: Int = 29250,
    @Json(name = "book_level")
    val bookLevel: Int = 1,
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 1,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "book_cover")
    val bookCover: CacheImage? = null
)
