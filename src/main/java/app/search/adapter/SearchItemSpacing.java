package app.search.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norleren.comic.app.component.search.SearchFragment;

import d.l.a.b.e.c.a.c_2;

/**
 * Gives every item the same horizontal inset and gives one item a top gap.
 */
public class SearchItemSpacing extends RecyclerView.ItemDecoration {
    public SearchItemSpacing(SearchFragment searchFragment) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Start from zero so only the offsets set below apply; bottom stays 0 for every item.
        rect.set(0, 0, 0, 0);
        // Only the view for which recyclerView.g returns 0 gets the extra top offset of c_2.a(15).
        if (recyclerView.g(view) == 0) {
            rect.top = c_2.a(15);
        }
        // Left and right use the same value, so items stay centred between the insets.
        rect.left = c_2.a(20);
        rect.right = c_2.a(20);
    }
}
