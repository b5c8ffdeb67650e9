/*
 * Declares the measures that layout code asks for without naming an axis: a subclass reports a
 * child's start, end and size, the padding and the room left along its direction, and shifts
 * children by an amount. The manager passed in is kept for the subclasses to measure with.
 */
package vlayout.helper;

import android.view.View;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * Orientation based measures of a layout manager's children and padding; HorizontalLayoutHelper gives the
 * horizontal ones.
 */
public abstract class BaseLayoutHelper {
    protected final VirtualLayoutManager layoutManager;

    protected BaseLayoutHelper(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int getLayoutWidth();

    public abstract int getViewStart(View view);

    public abstract int getViewEnd(View view);

    public abstract int getViewSize(View view);

    public abstract int getViewHeight(View view);

    public abstract int getPaddingStart();

    public abstract int getPaddingEnd();

    public abstract int getEndBoundary();

    public abstract int getAvailableSpace();

    public abstract void offsetChildren(int amount);
}
