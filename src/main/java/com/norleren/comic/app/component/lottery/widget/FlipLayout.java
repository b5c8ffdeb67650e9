/*
 * A frame layout that must have exactly two children, a front and a back, with clipping turned off
 * so that rotated children can draw outside its bounds. After inflation the back child is turned
 * edge-on, rotated -90 degrees about Y, and made fully transparent, ready to be shown by a flip.
 */
package com.norleren.comic.app.component.lottery.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

//翻转的布局
public class FlipLayout extends FrameLayout {
    /**
     * The second child. It is null until onFinishInflate runs.
     */
    public View backView;

    public FlipLayout(Context context) {
        this(context, null, 0);
    }

    public FlipLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public FlipLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        setClipChildren(false);
        // setClipToOutline exists only from API 21 onward, which is why the version is checked.
        if (Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(false);
        }
        setClipToPadding(false);
    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        // Layout preview (edit mode) skips the child-count check. At run time any count other than
        // two throws.
        if (getChildCount() != 2 && !isInEditMode()) {
            throw new IllegalStateException("The ClipLayout must be 2 child view.");
        }
        getChildAt(0);
        backView = getChildAt(1);
        backView.setRotationY(-90);
        backView.setAlpha(0);
    }

    @Override public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
