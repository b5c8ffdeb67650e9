/*
 * Groups two comment lists from one response, stored under jx_list and zx_list; each defaults to
 * an empty list and may be null.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentListModel(
    @Json(name = "jx_list")
    val recommendComment: List<CommentModel>? = emptyList(),
    @Json(name = "zx_list")
    val latestComment: List<CommentModel>? = emptyList()
)
