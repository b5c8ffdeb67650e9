/*
 * Adds a 15 dp top gap above the first list item and no offset to any other item.
 */
package app.boutique

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView, state: RecyclerView.State
    ) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        params.viewLayoutPosition

        val position = parent.getChildAdapterPosition(view)

        // Reset first so that every item other than position 0, including one with no adapter
        // position, ends with zero offsets.
        outRect.set(0, 0, 0, 0)

        // Only the first item gets a top offset
        if (position == 0) {
            outRect.top = ImageLoader.dpToPx(15)
        }
    }
}
