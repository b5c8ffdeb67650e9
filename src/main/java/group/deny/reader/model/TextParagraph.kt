/*
 * A paragraph's words, its start offset in the text, and its ordinal.
 */
package group.deny.reader.model

data class TextParagraph(
    val words: List<TextWord>,
    val offsetInText: Long,
    val indexOfParagraph: Int
)
