/*
 * Describes one benefit task entry from JSON. Each absent key defaults to zero or an empty string.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike the other models, this is a plain class, so instances have no generated equals, hashCode,
 * copy or toString.
 */
@JsonClass(generateAdapter = true)
class BenefitsList2Model(
  @Json(name = "id") val id: Int = 0,
  @Json(name = "unit") val unit: String = "",
  @Json(name = "reward_value") val rewardValue: Int = 0,
  @Json(name = "status_code") val statusCode: String = "",
  @Json(name = "task_name") val taskName: String = "",
  @Json(name = "desc") val desc: String = "",
  @Json(name = "icon") val icon: String = "",
  @Json(name = "action_name") val actionName: String = "",
  @Json(name = "action") val action: String = ""
)
