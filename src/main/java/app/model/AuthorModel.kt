package app.model

/**
 * A book's download state as the download log lists it: the download status (0 and 2 waiting,
 * 1 downloading, 3 complete), the chapters finished and the chapters in total. The two screens
 * that show it read the status as state or status and the finished count as progress or completed.
 */
class AuthorModel(
    @JvmField val bookId: Int,
    @JvmField val status: Int,
    @JvmField val progress: Int,
    @JvmField val total: Int
) {
    @JvmField
    val state: Int = status

    @JvmField
    val completed: Int = progress
}
