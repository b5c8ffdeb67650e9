/*
 * Value record holding start and end chapter titles, a count, a price and a discountPrice.
 */
package app.model

data class BatchSubscribeInfo(
    val startChapterTitle: String,
    val endChapterTitle: String,
    val count: Int,
    val price: Int,
    val discountPrice: Int
)
