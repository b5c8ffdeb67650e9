package com.norleren.comic.cache.model

import app.model.Topic
import d.u.b.n_2

/**
 * All fields are required; pass empty lists rather than omitting topics or books.
 */
class CacheStoreRecommend(
    @n_2(name = "id")
    val id: Int,
    @n_2(name = "name")
    val name: String,
    @n_2(name = "type")
    val type: Int,
    @n_2(name = "limitFree")
    val limitFree: Boolean,
    @n_2(name = "limitTime")
    val limitTime: Long,
    @n_2(name = "topics")
    val topics: List<Topic>,
    @n_2(name = "books")
    val books: List<CacheStoreBook>,
)
