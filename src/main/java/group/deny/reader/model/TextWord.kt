/*
 * Word text with a mutable width that TextLayout fills by measuring.
 */
package group.deny.reader.model

data class TextWord(val text: String, val offsetInParagraph: Int) {
    var width: Float = 0f
}
