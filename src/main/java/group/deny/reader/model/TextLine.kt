package group.deny.reader.model

/** 文本行 */
data class TextLine(
    val words: List<TextWord>,
    val firstLine: Boolean,
    val endLine: Boolean
) {
    /** 当前行宽度 */
    var width: Float = 0f

    /** 当前文本段偏移量 */
    var offsetInParagraph = 0

    /** 当前段落位置 */
    var indexOfParagraph = 0
}
