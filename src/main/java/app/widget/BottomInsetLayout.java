/*
 * Scrim-insets frame layout whose bottom padding is kept equal to windowBottomInset. The value is
 * reapplied on every measure pass, while left, top and right padding stay as they are.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ScrimInsetsFrameLayout;

public class BottomInsetLayout extends ScrimInsetsFrameLayout {

    public WindowInsetsCompat insets;
    public int windowBottomInset;

    public BottomInsetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowInsetsCompat currentInsets = this.insets;
        if (currentInsets != null) {
            currentInsets.getSystemWindowInsetBottom();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        // Bottom padding set anywhere else is overwritten here; for example, 48 set from XML
        // becomes 0 until setWindowBottomInset is called.
        int bottom = this.windowBottomInset;
        setPadding(left, top, right, bottom);
        isInEditMode();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        return super.onApplyWindowInsets(windowInsets);
    }

    public void setWindowBottomInset(int windowBottomInset) {
        // requestLayout is needed so that onMeasure runs again and applies the new value as
        // padding.
        this.windowBottomInset = windowBottomInset;
        requestLayout();
        invalidate();
    }
}
