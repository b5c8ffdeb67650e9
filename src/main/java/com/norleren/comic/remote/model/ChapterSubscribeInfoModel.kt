/*
 * Holds the subscription details of one chapter, with JSON keys mapped by the Json annotations;
 * every property has a default, so a response missing any key still builds an instance.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class ChapterSubscribeInfoModel(
    @Json(name = "chapter_id")
    val id: Int = 0,
    @Json(name = "chapter_title")
    val title: String = "",
    @Json(name = "chapter_price")
    val realPrice: Int = 0,
    @Json(name = "chapter_content")
    val content: String = "",
    @Json(name = "read_tips")
    val readTips: String = "",
    @Json(name = "cost_type")
    val type: Int = 0,
    @Json(name = "is_new_book")
    val isNewBook: Boolean = false,
    @Json(name = "original_price")
    val originPrice: Int = 0,
    @Json(name = "if_discount_price")
    val discountPrice: Int = 0
)
