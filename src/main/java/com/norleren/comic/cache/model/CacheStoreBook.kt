package com.norleren.comic.cache.model

import d.u.b.n_2

/**
 * Parameters without a default (id, price, chapterCount, latestChapterId, wordCount, downloadable,
 * voteCount, wholeSubscribe, readNum, label) must be given on construction; the rest fall back to
 * empty text, zero or null. authorId is tagged "userId" and bookCover "cover", unlike their
 * property names.
 */
class CacheStoreBook(
    @n_2(name = "id")
    val id: Int,
    @n_2(name = "name")
    val name: String = "",
    @n_2(name = "intro")
    val intro: String = "",
    @n_2(name = "shortIntro")
    val shortIntro: String = "",
    @n_2(name = "tags")
    val tags: String = "",
    @n_2(name = "price")
    val price: Int,
    @n_2(name = "updateTime")
    val updateTime: Long = 0L,
    @n_2(name = "chapterCount")
    val chapterCount: Int,
    @n_2(name = "latestChapterId")
    val latestChapterId: Int,
    @n_2(name = "latestChapterName")
    val latestChapterName: String = "",
    @n_2(name = "wordCount")
    val wordCount: Int,
    @n_2(name = "category")
    val category: String = "",
    @n_2(name = "subCategory")
    val subCategory: String = "",
    @n_2(name = "downloadable")
    val downloadable: Boolean,
    @n_2(name = "cover")
    val bookCover: CacheImage? = null,
    @n_2(name = "voteCount")
    val voteCount: Int,
    @n_2(name = "wholeSubscribe")
    val wholeSubscribe: Boolean,
    @n_2(name = "readNum")
    val readNum: Int,
    @n_2(name = "label")
    val label: String,
    @n_2(name = "bookTags2")
    val bookTags2: String = "",
    @n_2(name = "authorName")
    val authorName: String = "",
    @n_2(name = "userId")
    val authorId: Int = 0,
    @n_2(name = "bookStatus")
    val bookStatus: Int = 0,
    @n_2(name = "section_id")
    val section_id: Int = 0,
)
