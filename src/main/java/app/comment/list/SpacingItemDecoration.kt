/*
 * Gives each list item a 16dp inset on the left and right, with no space above or below.
 */
package app.comment.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val lp = view.layoutParams as RecyclerView.LayoutParams
        val position: Int = lp.viewLayoutPosition
        outRect.set(0, 0, 0, 0)
        // The dp value is converted to pixels so the inset scales with screen density, and the
        // right side copies the left.
        outRect.left = ImageLoader.dpToPx(16)
        outRect.right = outRect.left
    }
}
