/*
 * Gives the virtual layout its horizontal-axis measurements: start and end map to left and right
 * edges and padding, size maps to width, and offsetting moves children sideways. Each method reads
 * the layout manager passed to the constructor at call time, and the class declares no fields of
 * its own.
 */
package vlayout.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * Orientation based calculations for horizontal layouts.
 */
public final class HorizontalLayoutHelper extends BaseLayoutHelper {

    public HorizontalLayoutHelper(VirtualLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public int getLayoutWidth() {
        return layoutManager.getWidth();
    }

    @Override
    public int getViewEnd(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // With margin overlap off, the right margin is added to the decorated edge; with it on,
        // the edge is returned as is.
        return !layoutManager.isEnableMarginOverLap() ? layoutManager.getDecoratedRight(view) + params.rightMargin : layoutManager.getDecoratedRight(view);
    }

    @Override
    public void offsetChildren(int amount) {
        layoutManager.offsetChildrenHorizontal(amount);
    }

    @Override
    public int getEndBoundary() {
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public int getViewSize(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: a decorated width of 200 with margins of 8 and 8 gives 216 when overlap is off
        // and 200 when it is on.
        return !layoutManager.isEnableMarginOverLap() ? layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin : layoutManager.getDecoratedMeasuredWidth(view);
    }

    @Override
    public int getPaddingEnd() {
        return layoutManager.getPaddingRight();
    }

    @Override
    public int getViewHeight(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Vertical margins are always included here, whatever the overlap setting.
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getPaddingStart() {
        return layoutManager.getPaddingLeft();
    }

    @Override
    public int getViewStart(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return !layoutManager.isEnableMarginOverLap() ? layoutManager.getDecoratedLeft(view) - params.leftMargin : layoutManager.getDecoratedLeft(view);
    }

    @Override
    public int getAvailableSpace() {
        // Example: a width of 1080 with left and right padding of 16 each leaves 1048.
        return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
    }

}
