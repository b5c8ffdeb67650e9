/*
 * Shows an endlessly looping, horizontally paged image banner with a row of dot indicators over
 * its bottom edge. The RecyclerView reports a huge item count and each position maps back to a
 * real item by position modulo the list size. A Handler posts an auto-scroll runnable on an
 * interval, started on attach or when visible and stopped on detach or when hidden; setData
 * rebuilds the dots, jumps to the middle of the range and reposts the runnable if auto-play is on.
 * Height follows width through an aspect ratio.
 */
package com.norleren.comic.app.component.melroria.bookstore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import app.model.Banner;
import app.bookstore.feed.adapter.BannerClickListener;
import core.comic.app.feature.home.recommend.store.widget.AutoScrollRunnable;
import core.comic.app.feature.home.recommend.store.widget.BannerRecyclerView;
import core.comic.app.feature.home.recommend.store.widget.BannerScrollListener;
import app.util.ImageLoader;

import com.dalnetec.i18n.app.R;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {
    public BannerAdapter adapter;

    public Runnable autoScrollRunnable;

    public float aspectRatio;

    /**
     * 0 before auto-play first starts, 1 while playing and 2 once stopped; startAutoPlay posts
     * only when not already playing, and stopAutoPlay acts only while playing.
     */
    public int autoPlayState;

    /**
     * Virtual adapter position of the banner; the real item is this value modulo the item count.
     */
    public int currentPosition;

    /**
     * Delay in milliseconds between automatic page turns, 5000 by default and replaced by every
     * startAutoPlay call.
     */
    public long interval;

    public LinearLayout indicatorContainer;

    public BannerRecyclerView recyclerView;

    /**
     * Created in the constructor, so its posts run on the looper of the thread that built the
     * view.
     */
    public Handler handler;

    public GradientDrawable normalDot;

    public GradientDrawable selectedDot;

    public BannerView(Context context) {
        this(context, null);
    }

    /**
     * Reads the styled attributes, builds the pager and the indicator row as two children of this
     * frame, and prepares the two dot drawables that setData hands to each indicator.
     */
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new Handler();
        this.interval = 5000L;
        this.aspectRatio = 1.0F;
        this.autoScrollRunnable = new AutoScrollRunnable(this);
        int paddingPx = ImageLoader.dpToPx(8);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        // Styleable index 3 gives one size used both as the indicator row padding and as each
        // dot's width and height, defaulting to 8dp; indices 1 and 2 give the normal and selected
        // dot colors and index 4 the aspect ratio.
        int paddingPx2 = typedArray.getDimensionPixelSize(3, paddingPx);
        int normalColor = typedArray.getColor(1, 2080374783);
        int selectedColor = typedArray.getColor(2, -1);
        this.aspectRatio = typedArray.getFloat(4, 1.0F);
        // Recycled after the four reads; the typed array must not be read past this point.
        typedArray.recycle();
        this.adapter = new BannerAdapter();
        // Stable ids stay off, since every virtual copy of the same item would share one cover-based id.
        this.adapter.setHasStableIds(false);
        this.recyclerView = new BannerRecyclerView(context);
        this.indicatorContainer = new LinearLayout(context);
        addView(this.recyclerView, new LayoutParams(-1, -1));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        // Attach a snap helper so the banner settles on one page at a time.
        SnapHelper snapHelper = new PagerSnapHelper();
        BannerRecyclerView target = this.recyclerView;
        // Attaching to the same view again does nothing. A previously attached view first has its
        // fling listener cleared. A view can carry only one fling listener, so a second snap
        // helper on the same view throws.
        snapHelper.attachToRecyclerView(target);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new BannerScrollListener(this));
        this.indicatorContainer.setPadding(paddingPx2, paddingPx2, paddingPx2, paddingPx2);
        this.indicatorContainer.setGravity(Gravity.CENTER);
        // The indicator row spans the full width, wraps its height and sits at the bottom; being
        // added second, it draws over the pager.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(this.indicatorContainer, layoutParams);
        this.normalDot = new GradientDrawable();
        this.normalDot.setSize(paddingPx2, paddingPx2);
        this.normalDot.setColor(normalColor);
        // A corner radius equal to the side rounds each dot fully.
        this.normalDot.setCornerRadius(paddingPx2);
        this.selectedDot = new GradientDrawable();
        this.selectedDot.setSize(paddingPx2, paddingPx2);
        this.selectedDot.setColor(selectedColor);
        this.selectedDot.setCornerRadius(paddingPx2);
    }

    /**
     * Marks the dot for a virtual position as selected and every other dot as normal, returning at
     * once when there are no dots. Example: position 1073741822 with 3 dots gives 1073741822 % 3 =
     * 2, so the third dot is selected.
     */
    public static void updateIndicator(BannerView view, int position) {
        int childCount = view.indicatorContainer.getChildCount();
        if (childCount == 0)
            return;
        int current = position % childCount;
        for (int i = 0; i < childCount; ++i) {
            ImageView child = (ImageView) view.indicatorContainer.getChildAt(i);
            child.setImageDrawable((i == current) ? view.selectedDot : view.normalDot);
        }
    }

    public void setOnItemClickListener(BannerItemClickListener listener) {
        this.adapter.onItemClickListener = listener;
    }

    public void setData(List<? extends BannerItem> models) {
        // An empty list returns at once, keeping the previous items, dots and position.
        if (models.isEmpty())
            return;
        // Pending auto-scroll posts are dropped first so none fires while the items are swapped.
        this.handler.removeCallbacksAndMessages(null);
        int paddingPx = ImageLoader.dpToPx(8);
        this.indicatorContainer.removeAllViews();
        // One dot per item with the first selected, each padded on both sides by a third of 8dp.
        for (int i = 0; i < models.size(); ++i) {
            ImageView indicator = new ImageView(getContext());
            indicator.setImageDrawable((i == 0) ? this.selectedDot : this.normalDot);
            indicator.setPadding(paddingPx / 3, 0, paddingPx / 3, 0);
            this.indicatorContainer.addView(indicator, new LinearLayout.LayoutParams(-2, -2));
        }
        // The adapter gets its own copy, so later changes to the caller's list do not reach it.
        this.adapter.items = new ArrayList<>(models);
        this.adapter.notifyDataSetChanged();
        // Start in the middle of the virtual range, aligned to the first item.
        this.currentPosition = 1073741823 - 1073741823 % models.size();
        // Example: with 5 items, 1073741823 % 5 is 3, so the start is 1073741820, which is item 0
        // modulo 5 and leaves about a billion positions in each direction.
        this.recyclerView.scrollToPosition(this.currentPosition);
        // Posts again only while playing, since every callback was removed above.
        if (this.autoPlayState == 1)
            this.handler.postDelayed(this.autoScrollRunnable, this.interval);
    }

    /**
     * Stores and returns the new virtual position; the static accessors below take the view
     * explicitly so code outside the class can read and change its state.
     */
    public static int setCurrentPosition(BannerView view, int position) {
        view.currentPosition = position;
        return position;
    }

    public static Runnable getAutoScrollRunnable(BannerView view) {
        return view.autoScrollRunnable;
    }

    public static long getInterval(BannerView view) {
        return view.interval;
    }

    public static Handler getAutoPlayHandler(BannerView view) {
        return view.handler;
    }

    public static BannerAdapter getAdapter(BannerView view) {
        return view.adapter;
    }

    public static int getCurrentPosition(BannerView view) {
        return view.currentPosition;
    }

    public static BannerRecyclerView getRecyclerView(BannerView view) {
        return view.recyclerView;
    }

    /**
     * Moves to the stopped state and removes every pending callback and message on the handler,
     * including the auto-scroll runnable.
     */
    public void stopAutoPlay() {
        if (this.autoPlayState == 1) {
            this.autoPlayState = 2;
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-play resumes with the last interval whenever the view joins a window.
        startAutoPlay(this.interval);
    }

    /**
     * Always stores the interval, but posts the runnable only when not already playing, so
     * repeated calls from attach and visibility changes do not queue extra runnables.
     */
    public void startAutoPlay(long interval) {
        this.interval = interval;
        if (this.autoPlayState != 1) {
            this.autoPlayState = 1;
            this.handler.postDelayed(this.autoScrollRunnable, interval);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops auto-play so no callback stays queued once the view has left the window.
        stopAutoPlay();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = getMeasuredWidth();
        int height = (int)(widthSize * this.aspectRatio);
        height += getPaddingTop();
        height += getPaddingBottom();
        measureChildren(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(widthSize, height);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAutoPlay(this.interval);
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Adapter over a virtual range that maps each position to a real item by position modulo the
     * list size.
     */
    public class BannerAdapter extends RecyclerView.Adapter<BannerImageHolder> {
        public List<BannerItem> items = new ArrayList<>();

        public BannerItemClickListener onItemClickListener;

        @Override
        public void onBindViewHolder(BannerImageHolder holder, int position) {
            if (!(this.items.isEmpty())) {
                int realPosition = position % this.items.size();
                BannerItem bannerItem = this.items.get(realPosition);
                ImageLoader.with(holder.itemView.getContext()).load(bannerItem.getImageUrl()).into(holder.imageView);
            }
        }

        @Override
        public BannerImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            imageView.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
            BannerImageHolder holder = new BannerImageHolder(imageView);
            holder.itemView.setOnClickListener(v -> {
                if (this.onItemClickListener != null) {
                    // NO_POSITION means the holder has no current adapter position, such as while
                    // it is being removed, so the click is ignored.
                    int realPosition = holder.getAdapterPosition();
                    if (realPosition == RecyclerView.NO_POSITION)
                        return;
                    // Reports the real index, not the virtual position. Items must be app.bookstore.feed.BannerItem
                    // and the listener a BannerClickListener, or the casts throw.
                    realPosition %= this.items.size();
                    BannerItem item = this.items.get(realPosition);
                    BannerClickListener listener = (BannerClickListener) this.onItemClickListener;
                    Banner banner = ((app.bookstore.feed.BannerItem) item).banner;
                    listener.onBannerClick(v, realPosition, banner);
                }
            });
            return holder;
        }

        @Override
        public long getItemId(int position) {
            // Built from the item's cover hash, so every virtual copy of an item returns the same
            // id; it matters only when stable ids are on.
            return ((app.bookstore.feed.BannerItem) this.items.get(position % this.items.size())).banner.cover.hashCode();
        }

        @Override
        public int getItemCount() {
            // An empty list reports zero items, so nothing is laid out; any other list reports
            // Integer.MAX_VALUE positions whatever its size.
            return this.items.isEmpty() ? 0 : Integer.MAX_VALUE;
        }
    }

    /**
     * Supplies the image URL a banner page loads.
     */
    public static interface BannerItem<T> {
        String getImageUrl();
    }

    /**
     * Declares no methods; the click handler casts the listener it holds to BannerClickListener
     * before calling it.
     */
    public static interface BannerItemClickListener {}

    /**
     * The item view itself is the ImageView, so the field and itemView refer to the same object.
     */
    private static class BannerImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public BannerImageHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView;
        }
    }
}
