/*
 * Holds four string fields bound to snake_case JSON keys, each defaulting to an empty string when
 * its key is absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenreModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "target_class_id")
    val targetClassId: String = "",
    @Json(name = "class_type")
    val classType: String = "",
    @Json(name = "image_url")
    val imageUrl: String = ""
)
