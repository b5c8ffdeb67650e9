package com.norleren.comic.cache.model

import d.u.b.n_2

/**
 * Both lists default to empty. Renaming a property leaves its n_2 name unchanged.
 */
class CacheBoutique(
    @n_2(name = "ad_list")
    val advertising: List<CacheAdvertising> = listOf(),
    @n_2(name = "recs")
    val recommends: List<CacheBook> = listOf()
)
