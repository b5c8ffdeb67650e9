package app.layout

/**
 * One entry of the user's spending record: the coins and bonus coins paid, the number of chapters
 * bought, the book, whether the whole book was bought, when, and the book's section.
 */
class ItemResponse(
    val coin: Int,
    val premium: Int,
    val costNum: Int,
    val bookId: Int,
    val bookName: String,
    val authorName: String,
    val bookCover: ImageEntity?,
    val entireSubscription: Boolean,
    val costTime: Long,
    val sectionId: Int
)
