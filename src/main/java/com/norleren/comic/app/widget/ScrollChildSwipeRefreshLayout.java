/*
 * A SwipeRefreshLayout that can be told which descendant decides whether a pull-down should start
 * a refresh.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {

    public View scrollUpChild;

    public ScrollChildSwipeRefreshLayout(Context context) {
        super(context, null);
    }

    public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public boolean canChildScrollUp() {
        if (scrollUpChild != null) {
            // Direction -1 asks whether the view can still scroll toward its top; while it can,
            // the pull scrolls that view instead of refreshing.
            return ViewCompat.canScrollVertically(scrollUpChild, -1);
        }

        // Otherwise the layout's own target decides; a ListView is checked with its own list API.
        return super.canChildScrollUp();
    }

    /**
     * Passing null goes back to the default check.
     */
    public void setScollUpChild(View view) {
        scrollUpChild = view;
    }
}
