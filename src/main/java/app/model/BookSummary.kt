package app.model

/**
 * authorName is not stored. lastChapterId and lastChapterTitle can be reassigned after
 * construction.
 */
class BookSummary(
    val bookId: Int,
    val authorId: Int,
    val name: String,
    authorName: String,
    val label: String,
    val intro: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val badge: ImagePair?,
    var lastChapterId: Int,
    var lastChapterTitle: String,
)
