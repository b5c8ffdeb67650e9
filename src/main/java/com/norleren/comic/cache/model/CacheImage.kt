/*
 * Holds vertical and horizontal image strings, nested in CacheSelected as bookCover.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

/**
 * Both default to "" yet accept null, so readers must handle either.
 */
class CacheImage(
    @Json(name = "vert")
    val vert: String? = "",
    @Json(name = "horz")
    val horz: String? = ""
)
