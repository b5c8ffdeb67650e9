/*
 * Immutable record tying a chapter's PageRenderer to its id, position, direction and auto-flip
 * flag.
 */
package app.reader.util

data class ContentItem(
    @JvmField val chapterId: Int,
    val position: Int,
    val direction: Int,
    val autoFlip: Boolean,
    val chapterItem: PageRenderer
)
