/*
 * Turns text with a and c tags into styled text: parse() splits the source into a token list, and
 * buildText() walks that list to build a SpannableStringBuilder. A tag token holds only its value
 * and styles the plain-text token right after it, with a link span for a or a foreground color for
 * c. Closing tags are matched and skipped, adding no token. parse() has to run before buildText(),
 * which reads whatever tokens the last parse left.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import kotlin.text.Regex

class RichTextParser(private val source:String) {
    companion object {
        /**
         * Group 1 is an optional slash, group 2 the tag letter, and group 3 the value up to the
         * next angle bracket; "<c:#ff0000>" gives prefix "", tag "c" and value "#ff0000".
         */
        private val TAG_PATTERN = Regex("<(/)?\\s*([ac])\\s*:?\\s*([^><]*\\s*)>")
    }
    // type 0: plain text, 1: link tag, 2: color tag
    data class Token(val type:Int,val prefix:String,val value:String)
    interface LinkClickListener {
        fun onLinkClick(uri:String)
    }

    var listener:LinkClickListener? = null
    private val tokens = mutableListOf<Token>()

    fun parse() {
        // Clearing keeps a repeated parse from appending a second copy of the tokens.
        tokens.clear()
        var index = 0
        var matchRes = TAG_PATTERN.find(source,0)
        while (matchRes != null) {
            if (matchRes.range.first > index) {
                tokens.add(Token(0,"",source.substring(index,matchRes.range.first)))
            }
            val(_,prefix,tag,value) = matchRes.groupValues
            if (prefix.isEmpty()) {
                when (tag) {
                    "a" -> {
                        tokens.add(Token(1,prefix,value))
                    }
                    "c" -> {
                        tokens.add(Token(2,prefix,value))
                    }
                }
            } else if (prefix == "/") {

            }

            // range.last is inclusive, so the next text run starts one past it.
            index = matchRes.range.last + 1
            matchRes = matchRes.next()
        }
        // Trailing text is always added, even when it is empty.
        tokens.add(Token(0,"",source.substring(index)))
    }

    fun buildText(context: Context):CharSequence {
        val sb = SpannableStringBuilder()
        var prevToken:Token? = null

        for (token in tokens) {
            when(token.type) {
                0 -> {
                    if (prevToken == null) {
                        sb.append(token.value)
                    } else {
                        val span = SpannableString(token.value)

                        when(prevToken.type) {
                            1 -> span.setSpan(LinkSpan(this,prevToken,Color.parseColor("#3900ff"),Color.parseColor("#3900ff"),true),0,span.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            // A tag value that is not a recognised color leaves the text unstyled.
                            2 -> {
                                val color = try {
                                    Color.parseColor(prevToken.value.trim())
                                } catch (e: IllegalArgumentException) {
                                    null
                                } catch (e: IndexOutOfBoundsException) {
                                    null
                                }
                                if (color != null) {
                                    span.setSpan(ForegroundColorSpan(color),0,span.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }
                        }

                        sb.append(span)
                        // Resetting means a tag styles only one text run; a tag followed directly
                        // by another tag is replaced by the second.
                        prevToken = null
                    }
                }

                1,2 -> {
                    prevToken = token
                }
            }
        }



        return sb
    }
}
