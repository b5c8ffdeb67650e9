/*
 * Item decoration that spaces grid items evenly. Each column's left and right offsets combine so
 * that every gap between items is spacing wide, and the outer edges are padded too when
 * includeEdge is set. The column comes from adapter position modulo spanCount, which matches items
 * that take one span each.
 */
package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public boolean includeEdge;
    public int spanCount;
    public int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20
            // and 10/30, so every inner gap and both edges are 30.
            outRect.left = spacing - (column * spacing) / spanCount;
            outRect.right = ((column + 1) * spacing) / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
            return;
        }
        // Without the edge, the same numbers give 0/20, 10/10 and 20/0, which keeps the inner gaps
        // at 30 and the edges at 0.
        outRect.left = (column * spacing) / spanCount;
        outRect.right = spacing - (((column + 1) * spacing) / spanCount);
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }
}
