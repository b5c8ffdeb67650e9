/*
 * RecyclerView decoration that gives items zero offsets, except the last adapter item, which gets
 * 58dp of bottom space converted to pixels.
 */
package app.comic.bookdetail.novel.endpage;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norleren.comic.app.component.bookdetail.novel.endpage.EndPageActivity;

import app.util.ImageLoader;

public class EndPageItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // Every item starts at zero on all four sides; with 10 adapter items, only the view at
        // position 9 then gets the bottom gap, and positions 0 to 8 keep none.
        outRect.set(
                0,
                0,
                0,
                0);

        // Leave room below the last item
        if (parent.getAdapter() != null && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1)
            outRect.bottom = (int) ImageLoader.dpToPx(58.0f);
    }

    public EndPageItemDecoration(EndPageActivity activity) {
    }
}
