package app.novel.list;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class SixPatternSpanLookup extends GridLayoutHelper.SpanSizeLookup {
    public final GridLayoutHelper gridLayout;

    public SixPatternSpanLookup(GridLayoutHelper gridLayout) {
        this.gridLayout = gridLayout;
    }

    @Override
    public int getSpanSize(int position) {
        // Counts from the start position in groups of six: slots 0 and 1 take the span count, the others one. A
        // position before the start gives a negative remainder, so one span.
        int offset = (position - getStartPosition());
        int slot = offset % 6;
        return slot == 0 || slot == 1 ? gridLayout.getSpanCount() : 1;
    }

}
