/*
 * Groups a result message, an optional banner and store recommendations read from the tj key, each
 * left null when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DialogRecommendModel(@Json(name = "result") val result: MessageModel? = null,
                           @Json(name = "banner") val banner: DialogRecommendBannerModel? = null,
                           @Json(name = "tj") val recommends: StoreRecommendModel? = null)
