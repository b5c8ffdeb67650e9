/*
 * Spaces download rows vertically: every row gets 6 dp below it, and the first adapter item also
 * gets 5 dp above.
 */
package app.ui.tabs.download

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader

class DownloadSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position = layoutParams.viewLayoutPosition
        // Zeroing all sides keeps left and right at zero and leaves top zero for every row but the
        // first.
        outRect.set(0, 0, 0, 0)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = ImageLoader.dpToPx(5)
        }
        outRect.bottom = ImageLoader.dpToPx(6)
    }
}
