package app.model

/**
 * One chapter row of the download table as the download screens show it. Status: 0 queued,
 * 1 downloading, 2 pausing, 3 complete; progress counts the pages saved out of total.
 */
data class DownloadChapter(
    val bookId: Int,
    val chapterId: Int,
    val seqNo: Int,
    val status: Int,
    val progress: Int,
    val total: Int,
    val size: Int
)
