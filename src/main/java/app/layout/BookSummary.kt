/*
 * Describes a book summary in which every field has a default, so an instance can be built with no
 * arguments; strings default to empty, numbers to zero and source to null.
 */
package app.layout

class BookSummary(
    val bookId: Int = 0,
    val chapterCount: Int = 0,
    val name: String = "",
    val authorName: String = "",
    val label: String = "",
    val intro: String = "",
    val wordCount: Int = 0,
    val score: Int = 0,
    val className: String = "",
    val subclassName: String = "",
    val source: ImageEntity? = null,
    val status: Int = 0,
    val lastChapterTitle: String = ""
)
