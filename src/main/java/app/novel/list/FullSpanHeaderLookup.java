package app.novel.list;

import d.a.a.a.a.GridLayoutHelper;

public final class FullSpanHeaderLookup extends GridLayoutHelper.SpanSizeLookup {
    public final GridLayoutHelper gridLayout;

    public FullSpanHeaderLookup(GridLayoutHelper gridLayout) {
        this.gridLayout = gridLayout;
    }

    @Override
    public int getSpanSize(int position) {
        // Only the item at position c takes gridLayout.s spans; every other item takes one.
        return position - c == 0 ? gridLayout.s : 1;
    }


}
