package app.model

/**
 * Equality and copy() cover both lists as well as type, limitTime and posId.
 */
data class StoreRecommend1(
    val name: String,
    val books: List<Book>,
    val topics: List<Topic>,
    val type: Int,
    val limitTime: Long,
    val posId: Int,
)
