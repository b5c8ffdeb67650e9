/*
 * Gives every RecyclerView item equal left and right insets of 17 dp, converted to pixels, and no
 * vertical inset.
 */
package app.bookdetail.novel.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader

class HorizontalMarginDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as RecyclerView.LayoutParams
        lp.viewLayoutPosition

        // 默认全为 0
        outRect.set(0, 0, 0, 0)
        val space1 = ImageLoader.dpToPx(17)
        // Only the horizontal sides are set, so top and bottom stay 0.
        outRect.set(space1, 0, space1, 0)
    }
}
