/*
 * Holds a topic's name, desc, link and image as strings under JSON keys of the same names, each
 * defaulting to an empty string.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopicModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "image")
    val image: String = ""
)
