/*
 * Carries a comment to post, keyed as comment_target, chapter_id, comment_type and
 * comment_content, each defaulting to zero or empty.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PostCommentModel(
        @Json(name = "comment_target") val bookId: Int = 0,
        @Json(name = "chapter_id") val chapterId: Int = 0,
        @Json(name = "comment_type") val type: Int = 0,
        @Json(name = "comment_content") val content: String = ""
)
