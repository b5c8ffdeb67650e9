/*
 * Book listing entry whose @JvmField values are read directly by Kotlin and through the getters
 * below by Java. The author name is accepted but not stored. The last chapter fields are mutable
 * so a holder can update them in place.
 */
package app.model

class BookSummary(
    @JvmField val bookId: Int,
    @JvmField val authorId: Int,
    @JvmField val name: String,
    authorName: String,
    @JvmField val label: String,
    @JvmField val intro: String,
    @JvmField val wordCount: Int,
    @JvmField val status: Int,
    @JvmField val className: String,
    @JvmField val subclassName: String,
    @JvmField val badge: ImagePair?,
    @JvmField var lastChapterId: Int,
    @JvmField var lastChapterTitle: String,
) {
    /** Getters for the Java callers that read these through accessors. */
    fun getBookId(): Int = bookId
    /**
     * Getters cover only the val fields; lastChapterId and lastChapterTitle have none and are
     * reached as public fields.
     */
    fun getAuthorId(): Int = authorId
    fun getName(): String = name
    fun getLabel(): String = label
    fun getIntro(): String = intro
    fun getWordCount(): Int = wordCount
    fun getStatus(): Int = status
    fun getClassName(): String = className
    fun getSubclassName(): String = subclassName
    /**
     * May return null, since the badge is nullable.
     */
    fun getBadge(): ImagePair? = badge
}
