/*
 * Five-string Moshi model: title, url and icon are required, while app_param and app_link default
 * to empty.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavigationModel(
    val app_param: String = "",
    val title: String,
    val url: String,
    val icon: String,
    @Json(name = "app_link") val appLink: String = ""
)
