package app.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import d.l.a.b.e.c.a.c_2

internal class GridSpacingDecoration(private val activity: BookDetailActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        val position = params.viewLayoutPosition
        // Cleared first so views of other types get no spacing.
        outRect.set(0, 0, 0, 0)
        val itemPosition: Int = parent.f(view)
        val manager = parent.layoutManager
        // Only view type 0 is spaced; with no layout manager nothing is added.
        if (manager != null && manager.getItemViewType(view) == 0) {
            // Share the 15 dp spacing evenly between the columns of the grid
            val column = itemPosition % activity.getLayoutManager().g()
            // Right of column c plus left of c+1 always sum to the full spacing: with spacing 60
            // and g() = 4, column 1 gets 45 left and 30 right, column 2 gets 30 left.
            outRect.left = c_2.a(15) -
                    column * c_2.a(15) / activity.getLayoutManager().g()
            outRect.right =
                (column + 1) * c_2.a(15) / activity.getLayoutManager().g()
            // Integer division can round each side down by a pixel.
            outRect.bottom = c_2.a(15)
        }
    }

}
