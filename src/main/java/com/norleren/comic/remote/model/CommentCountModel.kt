/*
 * Holds the number of comments, read from the comment_count key.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentCountModel(
    @Json(name = "comment_count")
    val count: Int
)
