// Stand-in for the jwenfeng pull-to-refresh library's PullToRefreshLayout, which no registry here serves. Written
// from its callers in this tree: a FrameLayout around one content view. Pulled down at the top of the content
// (while refreshing is allowed) it shows a header, pulled up at the bottom a footer; released past HEAD_HEIGHT /
// FOOT_HEIGHT it keeps the header or footer open, shows it loading and calls its BaseRefreshListener's refresh()
// or loadMore(), until finishRefresh() / finishLoadMore() close it again. Header and footer are built in code.
package com.jwenfeng.library.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.view.FooterView;
import com.jwenfeng.library.pulltorefresh.view.HeadView;

public class PullToRefreshLayout extends FrameLayout {

    /** Pull distances, in pixels once a layout is made: past HEAD_HEIGHT / FOOT_HEIGHT a release refreshes / loads. */
    public static int HEAD_HEIGHT = 60;
    public static int MAX_HEIGHT = 120;
    public static int FOOT_HEIGHT = 60;

    private static final int HEAD = 10;
    private static final int FOOT = 11;
    private static final long ANIM_TIME = 300;

    public HeadView mHeaderView;
    public FooterView mFooterView;
    public View mChildView;
    public BaseRefreshListener refreshListener;
    public boolean isRefresh;
    public boolean isLoadMore;

    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private final int touchSlop;
    private float downY;
    private int pulling;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        HEAD_HEIGHT = (int) (60 * density);
        FOOT_HEIGHT = (int) (60 * density);
        MAX_HEIGHT = (int) (120 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = new StateView(context, "Pull down to refresh", "Release to refresh", "Refreshing…");
        mFooterView = new StateView(context, "Pull up to load more", "Release to load more", "Loading…");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachParts();
    }

    /** The content is the first child; the header goes above it and the footer below, both 0 high at first. */
    private void attachParts() {
        if (mChildView == null && getChildCount() > 0) {
            mChildView = getChildAt(0);
        }
        if (mHeaderView.getView().getParent() == null) {
            addView(mHeaderView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        }
        if (mFooterView.getView().getParent() == null) {
            addView(mFooterView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        }
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void finishRefresh() {
        if (isRefresh) {
            animateTo(HEAD, mHeaderView.getView().getLayoutParams().height, 0, () -> {
                isRefresh = false;
                mHeaderView.normal();
            });
        }
    }

    public void finishLoadMore() {
        if (isLoadMore) {
            animateTo(FOOT, mFooterView.getView().getLayoutParams().height, 0, () -> {
                isLoadMore = false;
                mFooterView.normal();
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isRefresh || isLoadMore || mChildView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startPull(ev.getY() - downY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** A pull starts once the move passes the touch slop towards an edge the content cannot scroll past. */
    private boolean startPull(float dy) {
        if (dy > touchSlop && canRefresh && !mChildView.canScrollVertically(-1)) {
            pulling = HEAD;
            mHeaderView.begin();
        } else if (dy < -touchSlop && canLoadMore && !mChildView.canScrollVertically(1)) {
            pulling = FOOT;
            mFooterView.begin();
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling == 0) {
            // The content did not take the touch: follow it here in case it becomes a pull.
            if (isRefresh || isLoadMore || mChildView == null) {
                return super.onTouchEvent(ev);
            }
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                return true;
            }
            if (ev.getAction() != MotionEvent.ACTION_MOVE || !startPull(ev.getY() - downY)) {
                return true;
            }
        }
        int distance = (int) Math.min(MAX_HEIGHT, Math.max(0, Math.abs(ev.getY() - downY) / 2));
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling == HEAD) {
                    setPartHeight(HEAD, distance);
                    mHeaderView.progress(distance, HEAD_HEIGHT);
                } else {
                    setPartHeight(FOOT, distance);
                    mFooterView.progress(distance, FOOT_HEIGHT);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(pulling);
                pulling = 0;
                return true;
            default:
                return true;
        }
    }

    private void release(int part) {
        if (part == HEAD) {
            int height = mHeaderView.getView().getLayoutParams().height;
            if (height >= HEAD_HEIGHT) {
                animateTo(HEAD, height, HEAD_HEIGHT, () -> {
                    isRefresh = true;
                    if (refreshListener != null) {
                        refreshListener.refresh();
                    }
                    mHeaderView.loading();
                });
            } else {
                animateTo(HEAD, height, 0, () -> mHeaderView.normal());
            }
        } else {
            int height = mFooterView.getView().getLayoutParams().height;
            if (height >= FOOT_HEIGHT) {
                animateTo(FOOT, height, FOOT_HEIGHT, () -> {
                    isLoadMore = true;
                    if (refreshListener != null) {
                        refreshListener.loadMore();
                    }
                    mFooterView.loading();
                });
            } else {
                animateTo(FOOT, height, 0, () -> mFooterView.normal());
            }
        }
    }

    /** Sets the header (or footer) height and moves the content down (or up) by as much. */
    private void setPartHeight(int part, int value) {
        View view = part == HEAD ? mHeaderView.getView() : mFooterView.getView();
        view.getLayoutParams().height = value;
        if (mChildView != null) {
            mChildView.setTranslationY(part == HEAD ? value : -value);
        }
        requestLayout();
    }

    private void animateTo(final int part, int from, final int to, final AnimListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIM_TIME);
        animator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            setPartHeight(part, value);
            if (part == HEAD) {
                if (to == 0) {
                    mHeaderView.finishing(value, MAX_HEIGHT);
                } else {
                    mHeaderView.progress(value, HEAD_HEIGHT);
                }
            } else if (to == 0) {
                mFooterView.finishing(value, MAX_HEIGHT);
            } else {
                mFooterView.progress(value, FOOT_HEIGHT);
            }
            if (value == to && listener != null) {
                listener.onSuccess();
            }
        });
        animator.start();
    }

    /** Called when a header or footer animation reaches its target height. */
    public interface AnimListener {
        void onSuccess();
    }

    /** The header and footer built in code: one line of text for the idle, pulled-far-enough and loading states. */
    private static final class StateView extends TextView implements HeadView, FooterView {
        private final String idle;
        private final String release;
        private final String loading;

        StateView(Context context, String idle, String release, String loading) {
            super(context);
            this.idle = idle;
            this.release = release;
            this.loading = loading;
            setGravity(Gravity.CENTER);
            setText(idle);
        }

        @Override
        public void begin() {
            setText(idle);
        }

        @Override
        public void progress(float progress, float all) {
            setText(progress >= all ? release : idle);
        }

        @Override
        public void finishing(float progress, float all) {
        }

        @Override
        public void loading() {
            setText(loading);
        }

        @Override
        public void normal() {
            setText(idle);
        }

        @Override
        public View getView() {
            return this;
        }
    }
}
