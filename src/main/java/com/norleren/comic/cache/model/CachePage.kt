/*
 * Describes one page of a chapter, the element type of CacheChapter.content, with its url,
 * position index, height and width.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

class CachePage(
    @Json(name = "url")
    val url: String,
    @Json(name = "index")
    val index: Int,
    @Json(name = "height")
    val height: Int,
    @Json(name = "width")
    val width: Int
)
