/*
 * A vertical scroll thumb drawn beside a RecyclerView that also jumps the list when dragged.
 * setRecyclerView attaches a scroll listener and an adapter observer, and both keep contentLength,
 * scrollOffset and scrollExtent current. onDraw turns those three values into a rounded thumb.
 * Scroll-state changes and touches post showRunnable, or a delayed hideRunnable, to show and hide
 * the view. Dragging is handled only when enabled and the content is more than twice the view's
 * height.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;

import lib.ui.kit.Styleable;
import app.decoration.HideScrollerTask;
import app.decoration.ShowScrollerTask;

public class FastScroller extends View {

    /**
     * One instance of each listener lives with the view, so setRecyclerView can remove the same
     * instance from the previous list.
     */
    public AdapterObserver adapterObserver = new AdapterObserver();
    public ScrollListener scrollListener = new ScrollListener();
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    public Paint thumbPaint;

    public float cornerRadius;
    public RectF thumbRect = new RectF();

    public int thumbWidth;
    public int contentLength;
    /**
     * Pixels scrolled. onScrolled adds each dy to it, and updateScrollInfo resets it from the
     * list.
     */
    public int scrollOffset;
    /**
     * Visible part of the range; it is set only in onScrolled, so it stays 0 until the first
     * scroll.
     */
    public int scrollExtent;

    public boolean enabled = true;
    public int minThumbLength;
    public boolean dragging = false;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);

        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.FastScroller);
        int color = a.getColor(Styleable.FastScroller_fastScrollBarColor, Color.DKGRAY);
        thumbWidth = (int) a.getDimension(Styleable.FastScroller_fastScrollBarWidth, 8 * density);
        a.recycle();

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(color);
        thumbPaint.setStyle(Paint.Style.FILL);

        cornerRadius = 2 * density;
        minThumbLength = ImageLoader.dpToPx(36);

        // Starts transparent and GONE until a show task runs.
        setAlpha(0);
        setVisibility(GONE);
    }

    /**
     * The adapter is read only here, so call this after the list has its adapter; a later adapter
     * swap on the list is not observed.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(scrollListener);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        adapter = this.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 1000 px tall view needs more than 2000 px of content to enter long-content
        // mode.
        boolean needScroll = getMeasuredHeight() * 2 < contentLength;

        final float maxLen, offset, range;
        // For short content, the thumb moves over the whole height and is sized in proportion. For
        // long content, a thumb of minThumbLength moves over the height minus its length. Example:
        // height 1000, thumb 100, content 5000, extent 1000 and offset 2000 give top =
        // 2000/4000*900 = 450.
        if (!enabled || !needScroll) {
            maxLen = getMeasuredHeight();
            offset = scrollOffset;
            range = contentLength;
        } else {
            maxLen = getMeasuredHeight() - minThumbLength;
            offset = scrollOffset;
            range = contentLength - scrollExtent;
        }
        // With contentLength 0, the float division gives NaN, which casts to 0, or Infinity, which
        // casts to Integer.MAX_VALUE.
        final int top = (int) (offset / range * maxLen);

        final int length = (int) getThumbLength(needScroll);
        // The thumb fills the middle third of the view's width, which onMeasure caps at three
        // thumb widths.
        thumbRect.set(thumbWidth, top, thumbWidth * 2, top + length);
        canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean needScroll = getMeasuredHeight() * 2 < contentLength;

        if (enabled && needScroll) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The touch target spans the view's full width at the thumb's height, wider
                    // than the drawn thumb.
                    RectF thumbHitRect = new RectF(0, thumbRect.top, getMeasuredWidth(), thumbRect.bottom);

                    if (thumbHitRect.contains(event.getX(), event.getY())) {
                        animate().cancel();
                        removeCallbacks(hideRunnable);
                        post(showRunnable);
                        final float y = event.getY();
                        dragging = true;
                        // Keeps parents from intercepting the rest of the drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    removeCallbacks(showRunnable);
                    // Once the finger lifts or the gesture is cancelled, the pending show is
                    // dropped and a hide is scheduled for 1 s later.
                    postDelayed(hideRunnable, 1000L);
                    dragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);

                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Finger y divided by the thumb's travel gives a fraction of the list.
                    // Example: y 450 in a 1000 px view with a 100 px thumb gives 0.5, so a list of
                    // 100 items jumps to item 50.
                    final float deltaRatio = event.getY() / (getMeasuredHeight() - getThumbLength(true));
                    recyclerView.scrollToPosition((int) (recyclerView.getAdapter().getItemCount() * deltaRatio));

                    updateScrollInfo();
                    postInvalidate();
                    return true;
                default:
                    return true;
            }
        }

        return false;
    }

    public final float getThumbLength(boolean needScroll) {
        final float thumbLen;
        // In short-content mode the thumb is the height times extent over content; for example,
        // 1000 * 1000/3000 gives 333 px.
        if (!enabled || !needScroll) {
            thumbLen = getMeasuredHeight();
            return (int) ((float) scrollExtent / contentLength * thumbLen);
        }
        return minThumbLength;
    }

    /**
     * Resets the offset from the list, which corrects drift from summing dy. It invalidates here
     * only when the total range changed.
     */
    public final void updateScrollInfo() {
        final int newExtent = recyclerView.computeVerticalScrollRange();
        scrollOffset = recyclerView.computeVerticalScrollOffset();
        if (newExtent != contentLength) {
            contentLength = newExtent;
            postInvalidate();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (recyclerView != null) {
            // Refreshes the range at each layout so the thumb reflects data changes that happened
            // without a scroll.
            contentLength = recyclerView.computeVerticalScrollRange();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Caps the width at three thumb widths, leaving one thumb width of space on each side of
        // the thumb.
        super.onMeasure(MeasureSpec.makeMeasureSpec(thumbWidth * 3, MeasureSpec.AT_MOST), heightMeasureSpec);
    }

    public void setFastScrollBarColor(int color) {
        thumbPaint.setColor(color);
        postInvalidate();
    }

    public void setFastScrollEnabled(boolean enabled) {
        this.enabled = enabled;
        postInvalidate();
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any non-idle state, or an ongoing drag, cancels a pending hide and shows the thumb;
            // becoming idle schedules a hide 1 s later.
            if (newState != RecyclerView.SCROLL_STATE_IDLE || dragging) {
                removeCallbacks(hideRunnable);
                post(showRunnable);
                updateScrollInfo();
            } else {
                removeCallbacks(showRunnable);
                postDelayed(hideRunnable, 1000L);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrollOffset += dy;
            scrollExtent = recyclerView.computeVerticalScrollExtent();
            postInvalidate();
        }
    }

    /**
     * Every adapter change resyncs range and offset so the thumb matches inserted, removed or
     * moved items.
     */
    private class AdapterObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            updateScrollInfo();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateScrollInfo();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateScrollInfo();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateScrollInfo();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateScrollInfo();
        }
    }

    /**
     * removeCallbacks only cancels tasks it is given, so the same two instances are posted and
     * removed every time.
     */
    public Runnable showRunnable = new ShowScrollerTask(this);

    public Runnable hideRunnable = new HideScrollerTask(this);
}
