/*
 * Pairs a BookInfo with reading-position and display fields, all fixed at construction except
 * chapter.
 */
package app.layout

class ReadingRecord(
    val book: BookInfo,
    val lastReadTime: String,
    val chapterIndex: Int,
    val lastReadChapterTitle: String,
    val offset: Int,
    timestamp: Long,
    val durationMillis: Long,
    val downloaded: Boolean,
    val readCount: Int,
    val bookmarked: Boolean,
    val fontSize: Int,
    val nightMode: Boolean
) {
    /**
     * Not a constructor parameter, so it stays null until assigned separately.
     */
    var chapter: DownloadProgress? = null
}
