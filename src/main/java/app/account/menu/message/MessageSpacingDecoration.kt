package app.account.menu.message

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader

// Leaves extra space below the last item of the list.
class MessageSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.getLayoutParams() as RecyclerView.LayoutParams).getViewLayoutPosition()
        // Reset first so every item except the last gets zero offsets.
        outRect.set(0, 0, 0, 0)
        // Gap applies when the adapter position equals itemCount - 1, e.g. 9 with 10 items.
        if (parent.getChildAdapterPosition(view) == parent.getLayoutManager()!!.getItemCount() - 1) {
            outRect.bottom = ImageLoader.dpToPx(40)
        }
    }
}
