package com.norleren.comic.remote.model

import com.squareup.moshi.JsonClass

/**
 * 批量订阅返回model
 */
@JsonClass(generateAdapter = true)
data class BatchSubscribeCountModel(
    val data: List<BatchSubscribeItemModel> = listOf(),
    val total: Int = 0,
)
