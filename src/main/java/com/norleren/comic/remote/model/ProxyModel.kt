/*
 * Holds an action name and its parameter string, both empty when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProxyModel(
    @Json(name = "action") val action: String = "",
    @Json(name = "params") val params: String = ""
)
