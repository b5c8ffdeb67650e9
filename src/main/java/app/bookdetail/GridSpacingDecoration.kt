package app.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import app.util.ImageLoader

internal class GridSpacingDecoration(private val activity: BookDetailActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        val position = params.viewLayoutPosition
        // Cleared first so views of other types get no spacing.
        outRect.set(0, 0, 0, 0)
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        val manager = parent.layoutManager
        // Only view type 0 is spaced; with no layout manager nothing is added.
        if (manager != null && manager.getItemViewType(view) == 0) {
            // Share the 15 dp spacing evenly between the columns of the grid
            val column = itemPosition % (manager as GridLayoutManager).spanCount
            // Right of column c plus left of c+1 always sum to the full spacing: with spacing 60
            // and spanCount = 4, column 1 gets 45 left and 30 right, column 2 gets 30 left.
            outRect.left = ImageLoader.dpToPx(15) -
                    column * ImageLoader.dpToPx(15) / (manager as GridLayoutManager).spanCount
            outRect.right =
                (column + 1) * ImageLoader.dpToPx(15) / (manager as GridLayoutManager).spanCount
            // Integer division can round each side down by a pixel.
            outRect.bottom = ImageLoader.dpToPx(15)
        }
    }

}
