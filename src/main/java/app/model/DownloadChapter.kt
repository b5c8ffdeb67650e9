package app.model

/**
 * One chapter row of the download table as the download screens show it. Status: 0 queued,
 * 1 downloading, 2 pausing, 3 complete; progress counts the pages saved out of total. selected is
 * the row's tick in edit mode and takes no part in equality.
 */
data class DownloadChapter(
    val bookId: Int,
    val chapterId: Int,
    val seqNo: Int,
    val status: Int,
    val progress: Int,
    val total: Int,
    val size: Int
) {
    /** Whether the row is ticked in the download screen's edit mode. */
    var selected = false
}
