/*
 * Describes one entry of a welfare list with reward, progress and action fields. Every property
 * has a default, so a missing JSON key yields 0 or an empty string.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi code generation looks for a matching
 * BenefitsListModelJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class BenefitsListModel(
    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "unit")
    val unit: String = "",

    @Json(name = "reward_value")
    val rewardValue: Int = 0,

    @Json(name = "status_code")
    val statusCode: String = "",

    @Json(name = "task_name")
    val taskName: String = "",

    @Json(name = "desc")
    val desc: String = "",

    @Json(name = "icon")
    val icon: String = "",

    @Json(name = "max")
    val max: Int = 0,

    @Json(name = "progress")
    val progress: Int = 0,

    @Json(name = "progress_unit")
    val progressUnit: String = "",

    @Json(name = "action_name")
    val actionName: String = "",

    @Json(name = "action")
    val action: String = "",
)
