/*
 * Lays children out in rows of equal-width cells. onMeasure gives each visible child the width of
 * one span and wraps to a new row when the next child would pass the right padding. It then sizes
 * the layout to the stacked rows. Item and line spacing come from the FlowLayout base, and the
 * span count comes from XML or setSpanCount. Touch events are answered only by a gesture detector
 * built with a GridFlowLayoutTapListener on this layout.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import elritix.io.component.R;
import app.decoration.GridFlowLayoutTapListener;

public class GridFlowLayout extends FlowLayout {
    /**
     * onMeasure divides by this value, so it must be at least 1. The field default of 1 is
     * replaced in the XML constructor by the attribute value, or by 4 if the attribute is unset.
     */
    public int spanCount = 1;
    public GestureDetectorCompat gestureDetector;
    public OnItemClickListener itemClickListener;

    public GridFlowLayout(Context context) {
        this(context, null);
    }

    public GridFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.GridFlowLayout);
        spanCount = a.getInt(R.styleable.GridFlowLayout_span_count, 4);
        a.recycle();

        gestureDetector = new GestureDetectorCompat(context, new GridFlowLayoutTapListener(this));
        // Long presses are not detected, so holding a finger down gives no long-press callback.
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev);
    }

    /**
     * Static read of the stored listener, which is null until setItemClickListener runs.
     */
    public static OnItemClickListener getItemClickListener(GridFlowLayout layout) {
        return layout.itemClickListener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //计算出所有的childView的宽和高
        int widthSize = resolveSize(0, widthMeasureSpec);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        int count = getChildCount();
        // Each cell gets an exact width. With width 400, no padding, itemSpacing 8 and 4 spans,
        // that is (400 - 24) / 4 = 94.
        int itemWidth = MeasureSpec.makeMeasureSpec((widthSize - left - right - itemSpacing * (spanCount - 1)) / spanCount, MeasureSpec.EXACTLY);

        int widthUsed = left;
        int lineHeight = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            child.measure(itemWidth, heightMeasureSpec);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // With 94-wide cells and spacing 8, the fourth child ends at 306 + 94 = 400, which
            // still fits. The fifth child would reach 408 + 94, so it wraps to a new row and the
            // line height resets to its own height.
            if (widthUsed + childWidth + right > widthSize) {
                widthUsed = left + childWidth;
                top += lineSpacing + lineHeight;
                lineHeight = childHeight;
            } else {
                widthUsed += childWidth + itemSpacing;
            }
            lineHeight = Math.max(childHeight, lineHeight);
        }
        setMeasuredDimension(widthSize, resolveSize(top + lineHeight + bottom, heightMeasureSpec));
    }

    @Override
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        // Cell width depends on spanCount, so a new measure pass is requested.
        requestLayout();
    }
}
