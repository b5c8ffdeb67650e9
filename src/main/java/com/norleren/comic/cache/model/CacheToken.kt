/*
 * Pairs an access token and a refresh token with an id, and every field has a default.
 */
package com.norleren.comic.cache.model

data class CacheToken(
    val id: Int = 0,

    val accessToken: String = "",
    val refreshToken: String = "",
)
