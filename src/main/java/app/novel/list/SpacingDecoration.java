/*
 * Item decoration that gives each item 16dp of space on its right and none on the other sides.
 */
package app.novel.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norleren.comic.app.fiery.novel.adapter.TypeListSXBZBDAdapter;

import app.util.ImageLoader;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public SpacingDecoration(TypeListSXBZBDAdapter adapter) {}

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Resetting first stops values from an earlier use of the same Rect carrying into the
        // left, top and bottom sides.
        outRect.set(0,0,0,0);
        outRect.right = (int) ImageLoader.dpToPx(16f);
    }
}
