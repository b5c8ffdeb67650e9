package app.novel.list;

import d.a.a.a.a.GridLayoutHelper;

public final class SixPatternSpanLookup extends GridLayoutHelper.SpanSizeLookup {
    public final GridLayoutHelper gridLayout;

    public SixPatternSpanLookup(GridLayoutHelper gridLayout) {
        this.gridLayout = gridLayout;
    }

    @Override
    public int getSpanSize(int position) {
        // Counts from c in groups of six: slots 0 and 1 take gridLayout.s spans, the others one. A
        // position before c gives a negative remainder, so one span.
        int offset = (position - c);
        int slot = offset % 6;
        return slot == 0 || slot == 1 ? gridLayout.s : 1;
    }

}
