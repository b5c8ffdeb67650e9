/*
 * Spaces list rows apart: every row except the first gets a 10dp top gap and 16dp left and right
 * insets.
 */
package app.reward.log

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader

class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val vh = view.layoutParams as RecyclerView.LayoutParams
        val p = vh.viewLayoutPosition
        // Zeroing first leaves the row at position 0 with no offset at all.
        outRect.set(0, 0, 0, 0)
        val verticalSpacing = ImageLoader.dpToPx(10)
        val horizontalSpacing = ImageLoader.dpToPx(16)
        if (parent.getChildLayoutPosition(view) != 0) {
            outRect.top = verticalSpacing
            outRect.left = horizontalSpacing
            outRect.right = horizontalSpacing
        }
    }
}
