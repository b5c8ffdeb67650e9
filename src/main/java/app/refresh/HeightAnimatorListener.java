package app.refresh;

import android.animation.ValueAnimator;

import b.h.i.p_2;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PullToRefreshLayout refreshLayout;
    public final int mode;
    public final int targetHeight;
    public final PullToRefreshLayout.a_2 callback;

    public HeightAnimatorListener(PullToRefreshLayout refreshLayout, int mode, int targetHeight,
                                  PullToRefreshLayout.a_2 callback) {
        this.refreshLayout = refreshLayout;
        this.mode = mode;
        this.targetHeight = targetHeight;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Assumes the animator was built with int values; a float animator throws
        // ClassCastException here.
        int value = (Integer) animation.getAnimatedValue();
        // Mode 10 drives the header; any other mode is treated as the footer.
        if (mode == 10) {
            //下拉
            PullToRefreshLayout.b(refreshLayout).getView().getLayoutParams().height = value;
            p_2.b(PullToRefreshLayout.d(refreshLayout), value);
            // A target of 0 means the height is shrinking to nothing, so scroll progress is
            // reported instead of pull progress.
            if (targetHeight == 0) {
                PullToRefreshLayout.b(refreshLayout).onScroll(
                        value, PullToRefreshLayout.d_4);
            } else {
                PullToRefreshLayout.b(refreshLayout).onPull(
                        value, PullToRefreshLayout.c);
            }
        } else {
            //上拉
            PullToRefreshLayout.c(refreshLayout).getView().getLayoutParams().height = value;
            //上拉时使用负的偏移
            p_2.b(PullToRefreshLayout.d(refreshLayout), -value);
            if (targetHeight == 0) {
                PullToRefreshLayout.c(refreshLayout).onScroll(
                        value, PullToRefreshLayout.d_4);
            } else {
                PullToRefreshLayout.c(refreshLayout).onPull(
                        value, PullToRefreshLayout.e);
            }
        }
        // Fires only on a frame whose value equals targetHeight exactly; an animation cancelled
        // before then never calls back.
        if (value == targetHeight) {
            if (callback != null) {
                callback.onSuccess();
            }
        }
        // The layout params were changed in place, so a layout pass is needed for the new height
        // to take effect.
        refreshLayout.requestLayout();
    }
}
