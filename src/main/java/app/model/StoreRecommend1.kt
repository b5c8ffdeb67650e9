package app.model

/**
 * Equality and copy() cover both lists as well as type, limitTime and posId.
 */
data class StoreRecommend(
    val name: String,
    val books: List<Book>,
    val topics: List<Topic>,
    val type: Int,
    val limitTime: Long,
    val posId: Int,
)

/** The class's first name; StoreRecommend is what its callers import. */
typealias StoreRecommend1 = StoreRecommend
