/*
 * Sizes and places its children in wrapping rows, and turns touches into item clicks through a
 * gesture detector. onMeasure and onLayout walk the children with the same row-breaking rule, so
 * the rows sized while measuring are the rows laid out, and GONE children take neither space nor
 * spacing. itemSpacing and lineSpacing are plain public fields read on each pass, so a new value
 * shows only after the next layout.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;

import app.decoration.FlowLayoutTapListener;

/**
 * Lays its children out left to right in rows, starting a new row when the next child no longer fits, and reports a
 * tap on a child to its item click listener. itemSpacing is the gap between two children of a row, lineSpacing the
 * gap between two rows.
 */
public class FlowLayout extends ViewGroup {
    public int itemSpacing;
    public int lineSpacing;
    public OnItemClickListener itemClickListener;
    private final GestureDetectorCompat tapDetector;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetectorCompat(context, new FlowLayoutTapListener(this));
        // With long press off, a press held past the long-press timeout still ends in a single tap
        // when released.
        tapDetector.setIsLongpressEnabled(false);
    }

    public static OnItemClickListener getItemClickListener(FlowLayout layout) {
        return layout.itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector's answer is returned as is; the view gets the rest of a gesture only if
        // this returns true for its ACTION_DOWN.
        return tapDetector.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width gives no limit to wrap against, so every child stays on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int x = left;
        int top = getPaddingTop();
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // x > left keeps at least one child in each row, so a child wider than the room
            // overflows instead of leaving an empty row. Example: width 300, padding 10 on each
            // side, itemSpacing 8, children 120 wide: after two children x is 266, and the third
            // needs 266 + 120 + 10 = 396, so it wraps.
            if (bounded && x > left && x + childWidth + right > widthSize) {
                x = left;
                top += lineHeight + lineSpacing;
                lineHeight = 0;
            }
            x += childWidth + itemSpacing;
            // x runs one itemSpacing past the last child, so that gap comes off again: with the
            // two children above, widest is 266 - 8 + 10 = 268.
            widest = Math.max(widest, x - itemSpacing + right);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // resolveSize caps the wanted size under AT_MOST and replaces it under EXACTLY; with no
        // visible child the wanted width is 0 and the height only the vertical padding.
        setMeasuredDimension(resolveSize(widest, widthMeasureSpec),
                resolveSize(top + lineHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int x = left;
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same rule as onMeasure, but always applied, and against the width the layout was
            // given.
            if (x > left && x + childWidth + right > width) {
                x = left;
                top += lineHeight + lineSpacing;
                lineHeight = 0;
            }
            // Children keep their measured size and are aligned to the top of their row.
            child.layout(x, top, x + childWidth, top + childHeight);
            x += childWidth + itemSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /** Told which child was tapped, and its index among the layout's children. */
    public interface OnItemClickListener {
        void onItemClick(FlowLayout parent, View child, int position);
    }

    /** Told which child was chosen, and its index among the layout's children. */
    public interface OnSelectListener {
        void onSelect(View view, View child, int index);
    }
}
