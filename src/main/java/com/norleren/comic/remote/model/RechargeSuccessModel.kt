/*
 * Pairs an integer code and a description with a nested DialogRecommendModel payload, each
 * defaulted when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RechargeSuccessModel(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "data")
    val data: DialogRecommendModel = DialogRecommendModel(),
)
