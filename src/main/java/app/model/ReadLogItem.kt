/*
 * One reading log entry locating the reader's position within a chapter and section.
 */
package app.model

data class ReadLogItem(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Int,
    val bookCover: String,
    val sectionId: Int,
)
