/*
 * Holds one cached book as an immutable record whose properties all have defaults, so a partial
 * record needs only the known fields named.
 */
package com.norleren.comic.cache.model

/**
 * Equality and copy cover every property, so the same id with a different read position is a
 * different value; update a field through copy.
 */
data class CacheBook(
    val id: Int = 0,
    val name: String = "",
    val cover: CacheImage? = null,
    val status: Int = 0,
    val updateTime: Long = 0,
    val lastUpdateTime: Long = 0,
    val authorName: String = "",
    val authorId: Int = 0,
    val category: String = "",
    val subcategory: String = "",
    val intro: String = "",
    val copyright: String = "",
    val price: Int = 0,
    val chapterCount: Int = 0,
    val wordsCount: Int = 0,
    val subscribe: Boolean = false,
    val lastReadTime: String = "",
    val lastChapterId: Int = 0,
    val lastChapterTitle: String = "",
    val voteNumber: Int = 0,
    val tags: String = "",
    val lastReadChapter: Int = 0,
    val lastReadChapterTitle: String = "",
    val lastReaderPosition: Int = 0,
    val autoSubscribe: Boolean = false,
    val dirty: Int = 0,
    val favorite: Boolean = false,
    val newUpdate: Int = 0,
    val deleted: Boolean = false,
    val section_id: Int = 0,
    val lastBookCaseTime: String = ""
)
