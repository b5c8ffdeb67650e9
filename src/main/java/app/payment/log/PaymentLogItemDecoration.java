/*
 * Gives every payment log row 8dp of space on the left and right and 4dp above and below. Both
 * sizes come from one 4dp value converted to pixels. Since offsets of neighbouring rows add up,
 * two adjacent rows end up 8dp apart vertically.
 */
package app.payment.log;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norleren.comic.app.component.accountcenter.record.payment.PaymentLogFragment;
import app.util.ImageLoader;

public class PaymentLogItemDecoration extends RecyclerView.ItemDecoration {
    public PaymentLogItemDecoration(PaymentLogFragment fragment) {
    }

    @Override
    public void getItemOffsets(Rect rect, View itemView, RecyclerView parent, RecyclerView.State state ) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int position = params.getViewLayoutPosition();
        rect.set(0, 0, 0, 0);
        int padding = ImageLoader.dpToPx(4);
        rect.set(2*padding,padding,2*padding,padding);
    }
}
