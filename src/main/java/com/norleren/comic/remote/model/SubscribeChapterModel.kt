/*
 * Mutable model whose start and whole properties are stored under start_chapter_id and
 * whole_subscribe; every field defaults to 0.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubscribeChapterModel(
    @Json(name = "book_id") var bookId: Int = 0,
    @Json(name = "start_chapter_id") var start: Int = 0,
    @Json(name = "limit") var limit: Int = 0,
    @Json(name = "whole_subscribe") var whole: Int = 0
)
