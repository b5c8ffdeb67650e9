/*
 * Sets the spacing around each row of a vertical list: 15 dp on the left and right, and a top gap
 * of 15 dp for the first row or 10 dp for the others.
 */
package app.premium.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

class PremiumItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        val position = params.viewLayoutPosition

        // Starts from zero on every side, so the bottom offset always stays 0.
        outRect.set(0, 0, 0, 0)
        val margin = dpToPx(15)

        // The first item gets the full margin on top, the others a smaller gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = margin
        } else {
            outRect.top = dpToPx(10)
        }
        outRect.left = margin
        outRect.right = margin
    }
}
