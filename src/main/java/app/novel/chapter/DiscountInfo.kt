/*
 * Immutable record of four integers and a description, compared by value.
 */
package app.novel.chapter

data class DiscountInfo(
    val discount: Int,
    val bought: Int,
    val expiry: Int,
    val desc: String,
    val expiryTime: Int
)
