/*
 * Holds one banner's link, title and image address read from JSON, each an empty string when
 * absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DialogRecommendBannerModel(@Json(name = "url") val url: String = "",
                                 @Json(name = "title") val title: String = "",
                                 @Json(name = "image_url") val imageUrl: String = "")
