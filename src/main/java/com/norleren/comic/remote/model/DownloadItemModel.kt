/*
 * Holds one downloadable chapter as read from JSON: the book and chapter ids, a size that defaults
 * to 0, and its list of URLs.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DownloadItemModel(
    @Json(name = "book_id")
    val bookId: Int,

    @Json(name = "chapter_id")
    val chapterId: Int,

    @Json(name = "size")
    val size: Int = 0,

    @Json(name = "url_list")
    val urls: Array<String>,
)
