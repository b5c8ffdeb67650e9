/*
 * Holds one book record decoded from JSON with Moshi, mapping each snake_case key to a Kotlin
 * property. The cover and the chapter list are nested objects that their own model types decode.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates an adapter for this class, so decoding needs no reflection. A key missing from
 * the JSON keeps its default: 0, an empty string, a null cover or an empty chapter list. An
 * explicit JSON null for a non-null property makes decoding fail.
 */
@JsonClass(generateAdapter = true)
data class EndPageBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_words") val wordCount: Int = 0,
    @Json(name = "book_label") val label: String = "",
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "subclass_id") val subclassId: Int = 0,
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "book_short_intro") val shortIntro: String = "",
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "book_name") val name: String = "",
    @Json(name = "book_addon_icon") val bookAddonIcon: String = "",
    @Json(name = "book_intro") val intro: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "read_num") val readNumber: Int = 0,
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "total_rows") val totalRows: Int = 0,
    @Json(name = "pos_id") val posId: Int = 0,
    @Json(name = "continue_chapter_id") val continueChapterId: Int = 0,
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "recommend_text") val recommendText: String = "",
    @Json(name = "chapters") val chapters: List<EndPageChapterContentModel> = emptyList()
)
