/*
 * A clickable span that, when tapped, hands its link token's value to the parser's current
 * listener, or does nothing if none is set.
 */
package app.adapter

import android.view.View

class LinkSpan(private val parser: RichTextParser,private val token:RichTextParser.Token,textColor:Int,backgroundColor:Int,useCustomTextColor:Boolean)
    : ColoredClickableSpan(textColor,backgroundColor,useCustomTextColor) {
    override fun onClick(widget: View) {
        parser.listener?.onLinkClick(token.value)
    }
}
