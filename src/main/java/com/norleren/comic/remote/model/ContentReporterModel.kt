/*
 * Carries a content report for one chapter of one book, together with its kind, serialized through
 * ContentReporterModelJsonAdapter.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContentReporterModel(
    @Json(name = "book_id")
    val bookId: Int,

    @Json(name = "chapter_id")
    val chapterId: Int,

    @Json(name = "type")
    val type: String
) {
    /**
     * These are the known kinds, but type is a plain String, so nothing forces it to hold one of
     * them.
     */
    companion object {
        const val TYPE_CONTENT_ISSUE = "content_issue"
        const val TYPE_COPYRIGHT = "copyright"
        const val TYPE_CONTENT_IMPROPER = "content_improper"
    }
}
