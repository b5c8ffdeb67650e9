package app.widget;

import android.view.WindowInsets;

import b.h.i.x;

import d.l.a.c.e.d_2;

/**
 * Layout whose bottom padding always equals windowBottomInset.
 */
public class BottomInsetLayout extends d_2 {

    public x insets;
    public int windowBottomInset;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        x currentInsets = this.insets;
        if (currentInsets != null) {
            currentInsets.b();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        // Any bottom padding set elsewhere is overwritten on every measure.
        int bottom = this.windowBottomInset;
        setPadding(left, top, right, bottom);
        isInEditMode();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        return super.onApplyWindowInsets(windowInsets);
    }

    /**
     * requestLayout makes the next onMeasure apply the new bottom padding.
     */
    public void setWindowBottomInset(int windowBottomInset) {
        this.windowBottomInset = windowBottomInset;
        requestLayout();
        invalidate();
    }
}
