/*
 * Data class holding a user's profile, balances, and VIP, sign-in and last-login state; it has no
 * @Json keys and no defaults.
 */
package com.norleren.comic.cache.model

data class CacheUser(
    val id: Int,
    val nick: String,
    val mobile: String,
    val avatar: String,
    val level: Int,
    val coin: Int,
    val premium: Int,
    val vipLevel: Int,
    val vipExpiry: String,
    val ticket: Int,
    val point: Int,
    val signIn: Boolean,
    val signTime: String,
    val completedInfo: Boolean,
    val lastLoginTime: String,
    val lastLoginType: Int,
)
