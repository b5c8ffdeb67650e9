/*
 * Adds 20 dp left and right offsets to every row of the list and a 15 dp top offset to the row at
 * layout position 0, converting dp to pixels with dpToPx.
 */
package app.genre.list.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

class GenreSpacingDecoration : RecyclerView.ItemDecoration() {
    // Override Methods
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        outRect.set(0, 0, 0, 0)
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = 15.dpToPx
        }
        outRect.left = 20.dpToPx
        outRect.right = 20.dpToPx
    }
}
