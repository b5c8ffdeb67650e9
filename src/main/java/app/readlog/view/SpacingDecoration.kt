/*
 * Sets the gap above each list item to 8 units converted by dpToPx, and gives the last item the
 * same gap below. Items are then evenly separated from each other and from both ends of the list.
 */
package app.readlog.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader

internal class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.viewLayoutPosition
        outRect[0, 0, 0] = 0
        val space: Int = ImageLoader.dpToPx(8f).toInt()
        outRect.top = space
        val holder = parent.getChildViewHolder(view)
        // the last item also gets the spacing below it
        if (holder.adapterPosition == state.itemCount - 1) {
            outRect.bottom = space
        }
    }
}
