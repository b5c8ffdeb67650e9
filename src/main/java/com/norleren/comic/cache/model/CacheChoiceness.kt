/*
 * Describes a book entry for display, with intro, cover images, chapter count, label, last chapter
 * title and read count, mapped from JSON by Moshi.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

/**
 * Several properties differ from their keys, e.g. id reads "bookId" and cover reads "bookCover";
 * only id lacks a default.
 */
class CacheChoiceness(

    @Json(name = "bookId")
    val id: Int,
    @Json(name = "chapterId")
    val chapterId: Int = 0,
    @Json(name = "bookName")
    val bookName: String = "",
    @Json(name = "bookIntro")
    val bookIntro: String = "",
    @Json(name = "bookCover")
    val cover: String = "",
    @Json(name = "bookCoverBg")
    val coverBg: String = "",
    @Json(name = "bookCoverBg2")
    val coverBg2: String = "",
    @Json(name = "bookChapters")
    val bookChapters: Int = 0,
    @Json(name = "book_label")
    val bookLabel: String = "",
    @Json(name = "last_chapter_title")
    val lastChapter: String = "",
    @Json(name = "read_num")
    val readNum: Int = 0
)
