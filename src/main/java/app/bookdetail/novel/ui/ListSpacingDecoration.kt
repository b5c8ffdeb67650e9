/*
 * Spaces list items vertically: every item gets a 9 dp top inset, and only the last adapter
 * position also gets a 15 dp bottom inset.
 */
package app.bookdetail.novel.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader

class ListSpacingDecoration(private val fragment: RankingListFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as RecyclerView.LayoutParams
        lp.viewLayoutPosition

        // 默认全为 0
        outRect.set(0, 0, 0, 0)
        // The adapter position is compared with itemCount - 1, so with 10 items only position 9
        // gets the bottom gap.
        val size = parent.getChildAdapterPosition(view)
        // Requires the list to have an adapter set before layout.
        if (size == parent.adapter!!.itemCount - 1) {
            // 只有最后一个才有
            outRect.bottom = ImageLoader.dpToPx(15)
        }
        outRect.top = ImageLoader.dpToPx(9)
    }
}
