/*
 * Gives each subscribe record row 12dp of space above and 16dp on the left and right. Only the
 * adapter's last item also gets 16dp below, so the list ends with a bottom margin.
 */
package com.zalratec.comic.app.component.accountcenter.record.subscribe;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norleren.comic.app.component.accountcenter.record.subscribe.SubscribeRecordFragment;
import app.util.ImageLoader;

public class SubscribeRecordItemDecoration extends RecyclerView.ItemDecoration {
    public SubscribeRecordItemDecoration(SubscribeRecordFragment fragment) {

    }

    @Override
    public void getItemOffsets(Rect rect, View itemView, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int position = params.getViewLayoutPosition();

        // Resetting first leaves bottom at 0 unless the last-item check below sets it.
        rect.set(0, 0, 0, 0);
        rect.top = ImageLoader.dpToPx(12);
        rect.left = ImageLoader.dpToPx(16);
        rect.right = ImageLoader.dpToPx(16);
        // Extra bottom margin below the last item
        if (parent.getChildAdapterPosition(itemView) == parent.getAdapter().getItemCount() - 1) {
            rect.bottom = ImageLoader.dpToPx(16);
        }
    }
}
