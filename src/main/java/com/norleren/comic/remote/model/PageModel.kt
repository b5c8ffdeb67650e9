/*
 * Describes one page: url can be reassigned after parsing, height and width are required, and
 * order_code and size default to 0.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PageModel(
    var url: String,

    @Deprecated("unused")
    @Json(name = "order_code")
    val index: Int = 0,

    val height: Int,

    val width: Int,

    // 文件大小
    val size: Int = 0
)
