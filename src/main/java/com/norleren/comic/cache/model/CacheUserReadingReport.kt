/*
 * Records each user's total and pending reading seconds for a date, all as Int values.
 */
package com.norleren.comic.cache.model

data class CacheUserReadingReport(
    val date: Int,
    val userId: Int,
    val totalTimeSeconds: Int,
    val pendingTimeSeconds: Int,
)
