/*
 * Describes one comment as it appears in JSON: its ids, counters, text, times and author details,
 * plus an optional chapter and nested replies.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so CommentModel() builds an empty comment with zero ids and
 * counters, empty strings and false flags. The reply list holds this same type, so replies can
 * nest to any depth, and both that list and chapter may be null.
 */
@JsonClass(generateAdapter = true)
class CommentModel(
    @Json(name = "comment_id")
    val commentId: Int = 0,
    @Json(name = "comment_type")
    val type: Int = 0,
    @Json(name = "comment_target")
    val target: Int = 0,
    @Json(name = "comment_top")
    val top: Int = 0,
    @Json(name = "comment_good")
    val good: Int = 0,
    @Json(name = "parent_id")
    val parentId: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "comment_title")
    val commentTitle: String = "",
    @Json(name = "comment_content")
    val commentContent: String = "",
    @Json(name = "comment_timeseconds")
    val commentTimeSeconds: Int = 0,
    @Json(name = "comment_time")
    val commentTime: String = "",
    @Json(name = "comment_sender")
    val sender: Int = 0,
    @Json(name = "vote_num")
    val voteNum: Int = 0,
    @Json(name = "user_nick")
    val userNick: String = "",
    @Json(name = "user_avatar")
    val userAvatar: String = "",
    @Json(name = "is_vip")
    val isVip: Boolean = false,
    @Json(name = "is_author")
    val isAuthor: Boolean = false,
    @Json(name = "discount_vip")
    val discountVip: Boolean = false,
    @Json(name = "chapter")
    val chapter: ChapterModel? = null,
    @Json(name = "reply")
    val replay: List<CommentModel>? = emptyList()
)
