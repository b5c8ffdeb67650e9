/*
 * Generic result page of items, a total count and a next value, each defaulting when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationModel<out T>(@Json(
    name = "data") val data: List<T> = emptyList(), @Json(name = "total") val total: Int = 0, @Json(
    name = "next") val next: Int? = 0)
