/*
 * Pairs the AdvertisingModel entries from "ad_list" with the BookModel entries from
 * "choiceness_list", each empty when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BoutiqueModel(
    @Json(name = "ad_list")
    val advertising: List<AdvertisingModel> = emptyList(),
    @Json(name = "choiceness_list")
    val recommends: List<BookModel> = emptyList()
)
