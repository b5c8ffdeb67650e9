/*
 * Reading-history entry for one book, recording progress counts, finished flag, last read time and
 * section. The author name is taken but not kept.
 */
package app.model

class BookRecord(
    val bookId: Int,
    val chapterCount: Int,
    val wordCount: Int,
    val sectionCount: Int,
    val bookName: String,
    authorName: String,
    val status: ImagePair?,
    val finished: Boolean,
    val readTime: Long,
    val sectionId: Int,
)
