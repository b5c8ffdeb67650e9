/*
 * Adds a 15dp gap above every list row and another 15dp below the last one. The last row is found
 * by comparing its layout position with the adapter's item count minus one.
 */
package app.melroria.navigation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader

class SpacingItemDecoration(val parentFragment: NavigationListFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // The rect is reset first so that only the offsets set here apply.
        outRect.set(0, 0, 0, 0)
        if (parent.getChildLayoutPosition(view) == parentFragment.mAdapter.itemCount - 1) {
            outRect.bottom = ImageLoader.dpToPx(15)
        }
        outRect.top = ImageLoader.dpToPx(15)
    }
}
