/*
 * Page record whose index fields default to -1 and sizes to zero.
 */
package group.deny.reader.model

data class TextPage(
    val indexOfPage: Int = -1,
    val lines: List<TextLine> = listOf(),
    val indexOfParagraph: Int = -1,
    val offsetOfParagraph: Int = -1,
    val remainingSpace: Float = 0f,
    val totalHeight: Float = 0f,
    val type: Int = 0
)
