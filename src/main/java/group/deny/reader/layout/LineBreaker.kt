/*
 * Turns a string into paragraphs of words, then packs those words into width-limited lines.
 * splitParagraphs cuts the text at Unibreak's per-character codes into TextWord runs grouped in
 * TextParagraphs. layoutLines needs every word's width set first, which TextLayout does between
 * the two calls, and fills each paragraph's lines greedily.
 */
package group.deny.reader.layout

import group.deny.reader.Unibreak
import group.deny.reader.model.TextLine
import group.deny.reader.model.TextParagraph
import group.deny.reader.model.TextWord

/** 进行断行 */
object LineBreaker {

    /** 将文本分割为多个段落 */
    @JvmStatic
    fun splitParagraphs(text: String): List<TextParagraph> {
        // Unibreak fills one code per character; the loop ends a paragraph on code 0 and a word on
        // code 1, and ignores all other codes.
        val out = ByteArray(text.length)
        Unibreak.setLineBreakString(text, "zh", out)
        val paragraphs = mutableListOf<TextParagraph>()
        var words = mutableListOf<TextWord>()

        var offset = 0L
        var offsetIndexOfParagraph = 0

        var x = 0
        var last = 0

        // x is one past the current character, so substring(last, x) includes it; with code 1 at
        // index 2 and code 0 at index 5, the words are text[0..2] (offset 2) and text[3..5]
        // (offset 5), in one paragraph at offset 0.
        for (b in out) {
            x += 1
            if (b.toInt() == 0) {
                words.add(TextWord(text.substring(last, x), x - 1))
                paragraphs.add(TextParagraph(words, offset, offsetIndexOfParagraph))
                words = mutableListOf()

                offset = x.toLong()
                offsetIndexOfParagraph += 1
                last = x
            } else if (b.toInt() == 1) {
                words.add(TextWord(text.substring(last, x), x - 1))
                last = x
            }
        }
        return paragraphs
    }

    /** 文本装载 */
    @JvmStatic
    fun layoutLines(
        paragraphs: List<TextParagraph>,
        lineOffset: Float = 0f,
        availableWidth: Float
    ): List<TextLine> {
        val res = mutableListOf<TextLine>()
        for ((index, p) in paragraphs.withIndex()) {
            var words = mutableListOf<TextWord>()
            var layoutWords = 0f
            var totalWidth = 0f
            var firstLine = true

            var i = 0
            var counter = 0
            while (i < p.words.size) {
                val w: TextWord = p.words[i]
                layoutWords += w.width
                // An empty line always takes the word, even one wider than the limit; only the
                // first line is shortened by lineOffset.
                if (words.isEmpty() || layoutWords <= (if (firstLine) availableWidth - lineOffset else availableWidth)) {
                    totalWidth += w.width
                    words.add(w)
                    if (i == p.words.size - 1) {
                        // 最后一行
                        res.add(TextLine(words, firstLine, true).apply {
                            width = totalWidth
                            indexOfParagraph = index
                            // offsetInParagraph is the 1-based index of the line's first word:
                            // widths 40, 40, 40 at width 100 give [w0, w1] at 1 and [w2] at 3.
                            offsetInParagraph = counter + 1
                            counter += i
                        })
                        words = mutableListOf()
                        layoutWords = 0f
                        totalWidth = 0f
                    }
                } else {
                    res.add(TextLine(words, firstLine, false).apply {
                        width = totalWidth
                        indexOfParagraph = index
                        offsetInParagraph = counter + 1
                        counter = i
                    })
                    firstLine = false
                    words = mutableListOf(w)

                    // An overflowing last word forms the closing line at once, since the loop ends
                    // after it.
                    if (i == p.words.size - 1) {
                        res.add(TextLine(words, firstLine, true).apply {
                            width = w.width
                            indexOfParagraph = index
                            offsetInParagraph = counter + 1
                            counter += i
                        })
                    }
                    layoutWords = w.width
                    totalWidth = layoutWords
                }
                i += 1
            }
        }
        return res
    }

}
