/*
 * Forwards list-diff update callbacks (insert, remove, move, change) to a BaseQuickAdapter. Each
 * position is shifted by the adapter's header count, because diff positions count only data items
 * while adapter rows also include the headers.
 */
package app.adapter;

import androidx.recyclerview.widget.ListUpdateCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AdapterUpdateCallback implements ListUpdateCallback {

    public BaseQuickAdapter adapter;

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Both ends of the move are shifted by the same amount; with one header, a move from 0 to
        // 3 is reported as a move from 1 to 4.
        this.adapter.notifyItemMoved(fromPosition + this.adapter.getHeaderLayoutCount(), toPosition + this.adapter.getHeaderLayoutCount());
    }

    @Override
    public void onChanged(int position, int count, Object o) {
        this.adapter.notifyItemRangeChanged(position + this.adapter.getHeaderLayoutCount(), count, o);
    }

    @Override
    public void onInserted(int position, int count) {
        this.adapter.notifyItemRangeInserted(position + this.adapter.getHeaderLayoutCount(), count);
    }

    @Override
    public void onRemoved(int position, int count) {
        this.adapter.notifyItemRangeRemoved(position + this.adapter.getHeaderLayoutCount(), count);
    }

    public AdapterUpdateCallback(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }
}
