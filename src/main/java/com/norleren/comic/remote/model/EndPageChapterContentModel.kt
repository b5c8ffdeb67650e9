/*
 * Holds one chapter's id, title and text content, read from chapter_id, chapter_title and content,
 * with a default for each.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EndPageChapterContentModel(

    @Json(name = "chapter_id")
    val id: Int = 0,

    @Json(name = "chapter_title")
    val title: String = "",

    @Json(name = "content")
    var content: String = ""
)
