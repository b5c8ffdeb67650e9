/*
 * Holds a ranking type and name; with no defaults, JSON must supply both.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RankingTypeModel(
    @Json(name = "type") val type:String,
    @Json(name = "name") val name:String
)
