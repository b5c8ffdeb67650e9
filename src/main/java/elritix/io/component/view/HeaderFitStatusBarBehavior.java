/*
 * The inflation constructor checks the theme's windowTranslucentStatus flag once and, if it is
 * set, stores the status bar height. onMeasureChild then measures the child twice to add that
 * height on top of its natural height.
 */
package elritix.io.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.ImageLoader;

/**
 * Adds the status bar height to the measured height of the child when the
 * window status bar is translucent.
 */
public class HeaderFitStatusBarBehavior<V extends ViewGroup> extends CoordinatorLayout.Behavior<V> {


    /**
     * Stays 0 with the no-arg constructor or when the theme flag is false, and 0 hands measuring
     * back to the coordinator's default.
     */
    public int statusBarHeight = 0;

    public HeaderFitStatusBarBehavior() { }

    public HeaderFitStatusBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        int version = Build.VERSION.SDK_INT;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus});
        boolean fitStatusBar = a.getBoolean(0, false);
        if (fitStatusBar) {
            statusBarHeight = ImageLoader.getStatusBarHeight();
        }
        a.recycle();
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (statusBarHeight == 0) return false;
        // The first pass uses an unspecified height to learn the child's natural height. The
        // second forces that height plus the status bar, so a natural 200 px with a 60 px bar
        // gives exactly 260 px.
        child.measure(parentWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(parentHeightMeasureSpec), View.MeasureSpec.UNSPECIFIED));
        child.measure(parentWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(child.getMeasuredHeight() + statusBarHeight, View.MeasureSpec.EXACTLY));
        return true;
    }
}
