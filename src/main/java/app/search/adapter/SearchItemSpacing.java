/*
 * Item decoration for the search result list that gives every row a 20 dp margin on both sides and
 * extra space above the first row only.
 */
package app.search.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norleren.comic.app.component.search.SearchFragment;

import app.util.ImageLoader;

public class SearchItemSpacing extends RecyclerView.ItemDecoration {
    public SearchItemSpacing(SearchFragment searchFragment) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Starting from zero each time matters because the RecyclerView reuses the Rect, so stale
        // values would carry over.
        rect.set(0, 0, 0, 0);
        // Only the view for which recyclerView.g returns 0 gets the extra top offset of ImageLoader.dpToPx(15).
        if (recyclerView.getChildLayoutPosition(view) == 0) {
            rect.top = ImageLoader.dpToPx(15);
        }
        // Left and right are set for every item, first row included.
        rect.left = ImageLoader.dpToPx(20);
        rect.right = ImageLoader.dpToPx(20);
    }
}
