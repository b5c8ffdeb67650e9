package app.novel.list;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class FullSpanFirstLookup extends GridLayoutHelper.SpanSizeLookup {
    public final GridLayoutHelper gridLayout;

    public FullSpanFirstLookup(GridLayoutHelper gridLayout) {
        this.gridLayout = gridLayout;
    }

    @Override
    public int getSpanSize(int position) {
        // Only the item at the start position takes the span count; every other item takes one.
        return position - getStartPosition() == 0 ? gridLayout.getSpanCount() : 1;
    }


}
