/*
 * Tracks one chapter by bookId, chapterId and seqNo, with status, progress out of total, and size;
 * every field is required.
 */
package com.norleren.comic.cache.model

class CacheDownloadChapter(
    val bookId: Int,
    val chapterId: Int,
    val seqNo: Int,
    val status: Int,
    val progress: Int,
    val total: Int,
    val size: Int
)
