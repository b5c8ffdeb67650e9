/*
 * Holds a promotion's name, active and expiry times and gift url; coupons are untyped
 * (List<Any>?), and no JSON annotations are used.
 */
package com.norleren.comic.cache.model

class CachePromotions(
    val id: String,
    val name: String,
    val activeTime: String,
    val expiredTime: String,
    val coupons: List<Any>?,
    val giftUrl: String
)
