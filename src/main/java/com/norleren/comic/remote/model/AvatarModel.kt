/*
 * Avatar data with a single url string that the JSON must always supply.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AvatarModel(@Json(name = "url") val url: String)
