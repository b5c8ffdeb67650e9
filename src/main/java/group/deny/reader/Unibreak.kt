package group.deny.reader

/**
 * Line-break opportunities of a text, one code per char as LineBreaker reads them:
 * 0 a break must follow the char (a line end, and the end of the text), 1 a break may follow it,
 * 2 no break may follow it.
 */
object Unibreak {
    const val MUST_BREAK: Byte = 0
    const val ALLOW_BREAK: Byte = 1
    const val NO_BREAK: Byte = 2

    /** Closing punctuation that must not start a line. */
    private const val NO_START = "，。、：；！？）」』】〉》〕］｝”’…—～,.;:!?)]}%·"

    /** Opening punctuation that must not end a line. */
    private const val NO_END = "（「『【〈《〔［｛“‘([{"

    /**
     * Fills [out] (at least as long as [text]) with the break code after each char. [lang] is
     * accepted for the callers' sake; the rules are the same for every language.
     */
    @JvmStatic
    fun setLineBreakString(text: String, lang: String, out: ByteArray) {
        val n = text.length
        for (i in 0 until n) {
            val c = text[i]
            out[i] = when {
                c == '\r' && i + 1 < n && text[i + 1] == '\n' -> NO_BREAK
                c == '\n' || c == '\r' || c == '\u2028' || c == '\u2029' -> MUST_BREAK
                i == n - 1 -> MUST_BREAK
                else -> breakBetween(c, text[i + 1])
            }
        }
    }

    private fun breakBetween(c: Char, next: Char): Byte = when {
        next in NO_START || c in NO_END -> NO_BREAK
        next == '\n' || next == '\r' || Character.isWhitespace(next) -> NO_BREAK
        Character.isWhitespace(c) -> ALLOW_BREAK
        isIdeographic(c) || isIdeographic(next) -> ALLOW_BREAK
        c == '-' || c == '/' -> ALLOW_BREAK
        else -> NO_BREAK
    }

    private fun isIdeographic(c: Char): Boolean {
        val block = Character.UnicodeBlock.of(c)
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
            block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
            block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
            block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
            block == Character.UnicodeBlock.HIRAGANA ||
            block == Character.UnicodeBlock.KATAKANA ||
            block == Character.UnicodeBlock.HANGUL_SYLLABLES ||
            block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }
}
