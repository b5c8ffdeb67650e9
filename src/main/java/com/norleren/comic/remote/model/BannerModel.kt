/*
 * Holds one banner entry; the JSON key "book_id" is read into id, and the other four keys map to
 * string fields of the same name.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerModel(
    @Json(name = "book_id") val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "url") val url: String,
    @Json(name = "cover") val cover: String,
    @Json(name = "desc") val desc: String
)
