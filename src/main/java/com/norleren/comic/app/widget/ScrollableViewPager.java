/*
 * A ViewPager whose paging by touch can be switched off with setScrollable; paging starts out
 * enabled.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollableViewPager extends ViewPager {

    public boolean scrollable;

    public ScrollableViewPager(Context context) {
        super(context);
        scrollable = true;
    }

    public ScrollableViewPager(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        scrollable = true;
        setHorizontalFadingEdgeEnabled(false);
    }

    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        return super.dispatchTouchEvent(motionevent);
    }

    public boolean onInterceptTouchEvent(MotionEvent motionevent) {
        // When disabled, returning false leaves touches with the children, so the page content
        // stays interactive.
        if(scrollable)
            return super.onInterceptTouchEvent(motionevent);
        return false;
    }

    public boolean onTouchEvent(MotionEvent motionevent) {
        // When disabled, returning true consumes the events without paging.
        if(scrollable)
            return super.onTouchEvent(motionevent);
        return true;
    }

    public void setScrollable(boolean scrollable) {
        // Read only in the touch handlers, so the flag does not affect page changes made in code.
        this.scrollable = scrollable;
    }
}
