/*
 * Holds the paging, keyword and filter parameters of a search, each mapped to a JSON key through
 * its @Json name.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so SearchModel() is valid: offset starts at 0, keyword at an
 * empty string and the rest at null, and the JSON adapter reads missing keys from such an
 * instance.
 */
@JsonClass(generateAdapter = true)
class SearchModel(
    /**
     * 偏移量
     */
    @Json(name = "offset") var offset: Int = 0,
    /**
     * 分页条数
     */
    @Json(name = "limit") val limit: Int? = null,
    /**
     * 关键字
     */
    @Json(name = "keyword") val keyword: String? = "",
    @Json(name = "section") var section: Int? = null,
    @Json(name = "status") var status: Int? = null,
    @Json(name = "order") val order: Int? = null,
    /**
     * 一级分类id
     */
    @Json(name = "class_id") var categoryId: Int? = null,
    /**
     * 二级分类id
     */
    @Json(name = "subclass_id") var subcategoryId: Int? = null,
    @Json(name = "free") val free: Int? = null,
    /**
     * 筛选字数
     */
    @Json(name = "words") val words: Int? = null,
    @Json(name = "update") val update: Int? = null
)
