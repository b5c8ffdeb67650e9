/*
 * Pairs a book id with a status and progress out of total; all four are required, with no JSON
 * annotations.
 */
package com.norleren.comic.cache.model

class CacheDownloadBook(
    val bookId: Int,
    val status: Int,
    val progress: Int,
    val total: Int
)
