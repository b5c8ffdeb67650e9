/*
 * Top-level benefits payload holding two entry lists and an optional banner, each falling back to
 * empty or null when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BenefitsModel(
    @Json(name = "welfare_list")
    val welfareList: List<BenefitsListModel> = emptyList(),

    @Json(name = "once_welfare_list")
    val welfareList2: List<BenefitsList2Model> = emptyList(),

    @Json(name = "banner")
    val banner: LinkBannerWelfareModel? = null,
)
