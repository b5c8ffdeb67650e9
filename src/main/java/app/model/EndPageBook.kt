/*
 * Holds one book shown on an end page: its catalogue details, optional cover, position, badge and
 * recommend texts, continue chapter, and a list of chapter excerpts.
 */
package app.model

/**
 * Data-class equality compares every field, including the chapters list element by element.
 */
data class EndPageBook(
    val bookId: Int,
    val wordCount: Int,
    val label: String,
    val status: Int,
    val subclassId: Int,
    val authorName: String,
    val shortIntro: String,
    val sectionId: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val name: String,
    val bookAddonIcon: String,
    val intro: String,
    val subclassName: String,
    val readNumber: Int,
    val cover: Image?,
    val totalRows: Int,
    val posId: Int,
    val continueChapterId: Int,
    val badgeText: String,
    val recommendText: String,
    val chapters: List<EndPageChapterContent>
)
