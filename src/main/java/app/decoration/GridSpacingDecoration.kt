/*
 * Computes per-cell offsets that space a grid evenly. getItemOffsets reads dp values from the
 * Builder, converts them to pixels, and splits each row's total horizontal spacing so every cell
 * gives up the same width. The first row gets its own top spacing, and the last row gets bottom
 * spacing. Non-grid layout managers get zero offsets.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader

/**
 * The constructor is private, so instances come only from Builder.build. The builder itself is
 * kept as config, so changing its fields later affects the offsets computed afterwards.
 */
class GridSpacingDecoration private constructor(val config: Builder) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        params.viewLayoutPosition
        // The offsets are reset first, so any layout manager other than GridLayoutManager ends up
        // with no spacing.
        outRect.set(0, 0, 0, 0)
        val layoutManager = parent.layoutManager
        val adapter = parent.adapter
        // With no adapter the count is 0, so the last-row test only passes for positions at or
        // above 0.
        val itemCount = adapter?.itemCount ?: 0
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            // An item being removed has no adapter position, so its layout position is used
            // instead. The column comes from the position alone, which matches the grid only when
            // every item spans one column.
            val position = parent.getChildAdapterPosition(view).let { if (it == RecyclerView.NO_POSITION) params.viewLayoutPosition else it }
            val column = position % spanCount
            val edgeSpacing = ImageLoader.dpToPx(config.edgeSpacing.toFloat())
            val columnSpacing = ImageLoader.dpToPx(config.columnSpacing.toFloat())
            // Horizontal spacing of a whole row, split evenly across its cells
            val rest = (spanCount - 1) * columnSpacing + 2 * edgeSpacing
            // Example with span 3, edge 4 px and column 10 px: rest is 28, and each cell gives up
            // 9.33. Column 0 gets 4 and 5.33, column 1 gets 4.67 and 4.67, and column 2 gets 5.33
            // and 4. Adjacent sides add up to 10.
            val start = (columnSpacing - rest / spanCount.toFloat()) * column.toFloat() + edgeSpacing
            val end = (column + 1) * rest / spanCount.toFloat() - column.toFloat() * columnSpacing - edgeSpacing
            outRect.left = start.toInt()
            outRect.right = end.toInt()
            // Positions below spanCount form the first row and use firstRowTop instead of
            // topSpacing.
            outRect.top = ImageLoader.dpToPx((if (position < spanCount) config.firstRowTop else config.topSpacing).toFloat()).toInt()
            // Example: itemCount 9 and spanCount 3 give (9 - 1) / 3 * 3 = 6, so positions 6 to 8 get
            // bottomSpacing.
            if (position >= (itemCount - 1) / spanCount * spanCount) {
                outRect.bottom = ImageLoader.dpToPx(config.bottomSpacing.toFloat()).toInt()
            }
        }
    }

    /**
     * All values are in dp and default to 0.
     */
    class Builder {
        var topSpacing = 0
        var bottomSpacing = 0
        var edgeSpacing = 0
        var columnSpacing = 0
        var firstRowTop = 0
        fun build() = GridSpacingDecoration(this)
    }
}
