/*
 * Holds a banner's url and image, each defaulting to an empty string when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkBannerWelfareModel(
    @Json(name = "url") val url: String = "",
    @Json(name = "image") val image: String = ""
)
