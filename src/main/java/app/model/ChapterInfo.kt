/*
 * Describes one book chapter and reports its time through Timed in milliseconds.
 */
package app.model

class ChapterInfo(val chapterId: Int, val bookId: Int, val subscribeId: Int, val volumeId: Int, val wordCount: Int,
                  val timeSeconds: Int, onvip: Int, val chapterTitle: String, val isFree: Boolean) : Timed {
    /**
     * The Long literal widens before multiplying, so large second counts cannot overflow Int.
     */
    override fun getTime() = timeSeconds * 1000L
}
