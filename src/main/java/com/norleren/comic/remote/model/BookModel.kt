package com.norleren.comic.remote.model

import d.u.b.n_2
import d.u.b.v

/**
 * Every property except id has a default, so the constructor can be called with id alone. A
 * default zero or empty string cannot be told apart from a real zero or empty value. Only cover is
 * nullable, and bookTags2 defaults to an empty list.
 */
@v(generateAdapter = true)
class BookModel(
    @n_2(name = "book_id") val id: Int,
    @n_2(name = "user_id") val authorId: Int = 0,
    @n_2(name = "book_name") val name: String = "",
    @n_2(name = "author_name") val authorName: String = "",
    @n_2(name = "book_label") val label: String = "",
    @n_2(name = "book_intro") val intro: String = "",
    @n_2(name = "book_short_intro") val shortIntro: String = "",
    @n_2(name = "book_tags") val tags: String = "",
    @n_2(name = "book_update") val updateTime: Long = 0,
    @n_2(name = "book_chapters") val chapterCount: Int = 0,
    @n_2(name = "last_chapter_id") val latestChapterId: Int = 0,
    @n_2(name = "last_chapter_title") val latestChapterName: String = "",
    @n_2(name = "book_words") val wordCount: Int = 0,
    @n_2(name = "book_status") val status: Int = 0,
    @n_2(name = "book_checked") val bookChecked: Int = 0,
    @n_2(name = "class_name") val category: String = "",
    @n_2(name = "subclass_name") val subCategory: String = "",
    @n_2(name = "book_download") val downloadable: Boolean = false,
    @n_2(name = "whole_subscribe") val wholeSubscribe: Boolean = false,
    @n_2(name = "vote_number") val voteCount: Int = 0,
    @n_2(name = "book_cover") val cover: ImageModel? = null,
    @n_2(name = "book_price") val price: Int = 0,
    @n_2(name = "read_num") val readNum: Int = 0,
    @n_2(name = "copyright") val copyright: String = "",
    @n_2(name = "book_tags2") val bookTags2: List<String> = emptyList(),
    @n_2(name = "limit_free") val limit_free: Boolean = false,
    @n_2(name = "limit_time") val limit_time: Int = 0,
    @n_2(name = "section_id") val section_id: Int = 0,
)
