/*
 * Drives a pull-to-refresh height animation frame by frame. Each animated integer becomes the
 * header height in mode 10, or the footer height in any other mode. The content view is shifted by
 * the same amount, down for the header and up for the footer. While the indicator opens it
 * receives progress, while it collapses to zero it receives finishing, and the optional callback
 * runs when a frame lands on the target height.
 */
package app.refresh;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PullToRefreshLayout refreshLayout;
    public final int mode;
    public final int targetHeight;
    public final PullToRefreshLayout.AnimListener callback;

    public HeightAnimatorListener(PullToRefreshLayout refreshLayout, int mode, int targetHeight,
                                  PullToRefreshLayout.AnimListener callback) {
        this.refreshLayout = refreshLayout;
        this.mode = mode;
        this.targetHeight = targetHeight;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an integer animator, such as one from ValueAnimator.ofInt; float
        // values throw ClassCastException.
        int value = (Integer) animation.getAnimatedValue();
        if (mode == 10) {
            //下拉
            refreshLayout.mHeaderView.getView().getLayoutParams().height = value;
            ViewCompat.setTranslationY(refreshLayout.mChildView, value);
            // A target of zero means the header is collapsing, so it is reported as finishing
            // against MAX_HEIGHT; any other target is an opening pull reported as progress.
            if (targetHeight == 0) {
                refreshLayout.mHeaderView.finishing(
                        value, PullToRefreshLayout.MAX_HEIGHT);
            } else {
                refreshLayout.mHeaderView.progress(
                        value, PullToRefreshLayout.HEAD_HEIGHT);
            }
        } else {
            //上拉
            refreshLayout.mFooterView.getView().getLayoutParams().height = value;
            //上拉时使用负的偏移
            ViewCompat.setTranslationY(refreshLayout.mChildView, -value);
            if (targetHeight == 0) {
                refreshLayout.mFooterView.finishing(
                        value, PullToRefreshLayout.MAX_HEIGHT);
            } else {
                refreshLayout.mFooterView.progress(
                        value, PullToRefreshLayout.FOOT_HEIGHT);
            }
        }
        // Equality must be exact, so an animation cancelled or ending on another value never fires
        // the callback.
        if (value == targetHeight) {
            if (callback != null) {
                callback.onSuccess();
            }
        }
        // The layout params were changed in place, and this request is what applies the new
        // height.
        refreshLayout.requestLayout();
    }
}
