/*
 * Holds a request for several chapters of one book, sent as book_id and a chapter_id array.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DownloadRequestModel(
    @Json(name = "book_id")
    val bookId: Int,

    @Json(name = "chapter_id")
    val chapterIds: IntArray,
)
