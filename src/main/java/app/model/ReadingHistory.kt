package app.model

/**
 * reservedLong and reservedInt are not stored, and readRecord starts null after construction.
 */
class ReadingHistory(
    val book: Book,
    val lastReadTime: String,
    val lastReadChapterId: Int,
    val lastReadChapterTitle: String,
    val lastReadOffset: Int,
    reservedLong: Long,
    val subscribed: Boolean,
    reservedInt: Int,
    val downloaded: Boolean,
    val readProgress: Int,
    val autoBuy: Boolean
) {
    var readRecord: AuthorModel? = null
}
