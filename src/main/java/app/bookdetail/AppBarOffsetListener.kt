/*
 * Fades the category view and toggles the title as the app bar's vertical offset changes.
 */
package app.bookdetail

import android.view.View
import com.dalnetec.i18n.app.R
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

internal class AppBarOffsetListener(private val activity: BookDetailActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Alpha falls 1.5 times faster than the scroll: with totalScrollRange 300 and offset -100,
        // alpha is 1 - 100/300*1.5 = 0.5, and it reaches 0 at two thirds of the range.
        activity.findViewById<View>(R.id.category).alpha = 1 - abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange * 1.5f
        // The title is visible only while the bar is fully expanded, at offset 0.
        when {
            abs(verticalOffset) > 0 -> activity.findViewById<View>(R.id.title).visibility = View.GONE
            abs(verticalOffset) == 0 -> activity.findViewById<View>(R.id.title).visibility = View.VISIBLE
        }
    }
}
