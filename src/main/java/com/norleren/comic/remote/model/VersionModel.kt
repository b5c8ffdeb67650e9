/*
 * Holds update details read from JSON; a missing key falls back to these defaults, so an absent
 * version gives versionCode 1.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VersionModel(
    @Json(name = "note") var note: String = "",
    @Json(name = "version") var versionCode: Int = 1,
    @Json(name = "version_name") var versionName: String = "",
    @Json(name = "url") var url: String = "",
    @Json(name = "hash") var hash: String = ""
)
