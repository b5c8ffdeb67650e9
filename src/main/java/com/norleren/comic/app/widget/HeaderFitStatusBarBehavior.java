/*
 * Makes a CoordinatorLayout child taller by the status bar height when the theme draws a
 * translucent status bar, so the header extends under it. The height is read once when the
 * behavior is built and is then added on every measure pass of the child.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.ImageLoader;

public class HeaderFitStatusBarBehavior<V extends ViewGroup> extends CoordinatorLayout.Behavior<V> {

    public int statusBarHeight;

    public HeaderFitStatusBarBehavior() {
        super();
    }

    public HeaderFitStatusBarBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Only the theme flag decides: when it is false, or when the no-argument constructor is
        // used, statusBarHeight stays 0 and the behavior leaves measuring alone.
        TypedArray localTypedArray = context.obtainStyledAttributes(new int[]
                { android.R.attr.windowTranslucentStatus });
        if (localTypedArray.getBoolean(0, false))
            this.statusBarHeight = ImageLoader.getStatusBarHeight();
        localTypedArray.recycle();
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, V view, int widthMeasureSpec,
                                  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int parentHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        // Returning false hands measuring back to the CoordinatorLayout's default.
        if (statusBarHeight == 0)
            return false;
        // Measure the header unconstrained first, then again with the status bar height added.
        view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(parentHeight, 0));

        // Example: a header that measures 120 px on the first pass, with a 24 px status bar, is
        // measured again at exactly 144 px.
        int childHeight = statusBarHeight + view.getMeasuredHeight();
        view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY));

        return true;
    }
}
