/*
 * Gives every row of the download list zero offsets except the last, which gets 48 dp of space
 * below it.
 */
package app.download.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader

class BottomSpaceDecoration(private val fragment: DownloadManagerFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        outRect.set(0, 0, 0, 0)
        // Extra space below the last item
        if (DownloadManagerFragment.getAdapter(fragment).itemCount == parent.getChildAdapterPosition(view) + 1) {
            // getChildAdapterPosition is zero-based, so in a list of 10 items only position 9 gets
            // the padding.
            outRect.bottom = ImageLoader.dpToPx(48f).toInt()
        }
    }

}
