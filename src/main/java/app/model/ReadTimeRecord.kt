/*
 * Time spent reading a book, exposed through Timed as milliseconds.
 */
package app.model

class ReadTimeRecord(
    val bookId: Int,
    val seconds: Int,
    val chapterId: Int,
    val sectionId: Int,
    unused: Int,
    val bookName: String,
) : Timed {
    /**
     * The Long literal makes the multiplication run in Long, so 3,000,000 seconds gives
     * 3,000,000,000 instead of overflowing Int.
     */
    override fun getTime() = seconds * 1000L
}
