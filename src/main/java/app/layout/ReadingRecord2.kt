/*
 * Records one reading session: chapter, page index, read time, start and end times, and book name.
 */
package app.layout

class ReadingRecord2(
    val chapterId: Int,
    val pageIndex: Int,
    val readTime: Int,
    val startTime: Int,
    val endTime: Int,
    val bookName: String
)
