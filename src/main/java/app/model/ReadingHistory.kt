/*
 * Pairs a Book with the reader's last position and the subscription, download, progress and
 * auto-buy state. Only readRecord can change after construction.
 */
package app.model

class ReadingHistory(
    @JvmField val book: Book,
    @JvmField val lastReadTime: String,
    @JvmField val lastReadChapterId: Int,
    @JvmField val lastReadChapterTitle: String,
    @JvmField val lastReadOffset: Int,
    reservedLong: Long,
    @JvmField val subscribed: Boolean,
    reservedInt: Int,
    @JvmField val downloaded: Boolean,
    @JvmField val readProgress: Int,
    @JvmField val autoBuy: Boolean
) {
    /**
     * Starts as null, so every reader must null-check it before use.
     */
    @JvmField var readRecord: AuthorModel? = null

    /** Getters for the Java callers that read these through accessors. */
    fun getBook(): Book = book
    fun getLastReadChapterTitle(): String = lastReadChapterTitle
    fun getSubscribed(): Boolean = subscribed
    fun getReadProgress(): Int = readProgress
}
