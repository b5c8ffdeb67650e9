package app.comic.bookdetail.novel.comment

import android.view.View
import app.adapter.ColoredClickableSpan

/**
 * Passes textColor, bgColor and hasBg straight to ColoredClickableSpan.
 */
class ViewClickListener(url: Int, textColor: Int, bgColor: Int, hasBg: Boolean)
    : ColoredClickableSpan(textColor, bgColor, hasBg) {
    // Clicks on this span are ignored.
    override fun onClick(view: View) {
    }
}
