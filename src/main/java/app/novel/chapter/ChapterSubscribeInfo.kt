/*
 * Flat required record of prices, title, content, tips, type and new-book flag.
 */
package app.novel.chapter

data class ChapterSubscribeInfo(
    val id: Int,
    val title: String,
    val realPrice: Int,
    val content: String,
    val readTips: String,
    val type: Int,
    val isNewBook: Boolean,
    val originPrice: Int,
    val discountPrice: Int
)
