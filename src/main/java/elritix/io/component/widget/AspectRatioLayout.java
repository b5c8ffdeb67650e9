/*
 * A FrameLayout that sizes itself and each visible child from a width:height ratio. The ratio
 * comes from the ARL_aspect_ratio attribute at inflation or from setAspectRatio at runtime.
 * onMeasure derives the free side from whichever side the parent fixed exactly. While either ratio
 * value is not positive, it measures like a plain FrameLayout.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import lib.ui.kit.Styleable;

/**
 * A default layout that tries very hard to draw children using an aspect ratio.
 * When the ratio is not valid (zero width, height), it is equivalent with regular behaviour of
 * {@link FrameLayout}.
 */

public class AspectRatioLayout extends FrameLayout {
    /**
     * Both values stay 0 when the view is built from code or the attribute is missing or
     * malformed, and 0 turns ratio sizing off.
     */
    public float ratioWidth;
    public float ratioHeight;

    public AspectRatioLayout(Context context) {
        super(context);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    /**
     * requestLayout applies the new ratio on the next measure pass; a non-positive value switches
     * back to plain FrameLayout measuring.
     */
    public void setAspectRatio(float width, float height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    /**
     * @param attrs attrs
     * @attr ARL_aspect_ratio
     */
    public final void loadAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.AspectRatioLayout);
        final String aspectRatio = a.getString(Styleable.AspectRatioLayout_ARL_aspect_ratio);
        // Only two runs of digits separated by one comma are accepted, such as "16,9". Spaces,
        // decimals or a colon leave the fields unchanged.
        if (aspectRatio != null && aspectRatio.matches("\\d+,\\d+")) {
            String[] ratio = aspectRatio.split(",");
            ratioWidth = Float.parseFloat(ratio[0]);
            ratioHeight = Float.parseFloat(ratio[1]);
        }
        a.recycle();
    }

    /**
     * @return 获取均匀比例
     */
    public float getAspectRatio() {
        // Float division, so a ratioHeight of 0 yields Infinity, or NaN when both are 0, rather
        // than an exception.
        return ratioWidth / ratioHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            // Width wins when both sides are exact. Example: ratio 16,9 with an exact width of
            // 1080 gives a height of (int)(0.5625*1080) = 607.
            if (widthMode == MeasureSpec.EXACTLY) {
                height = (int) (ratioHeight / ratioWidth * width);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                width = (int) (ratioWidth / ratioHeight * height);
            } else {
                // When neither side is exact, for example both wrap_content, the layout and its
                // children measure to 0 by 0.
                width = height = 0;
            }

            // Child should be forced to exact size since we are using aspect ratio
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    // Each child gets the layout's exact size; measureChildWithMargins subtracts
                    // the layout's padding and the child's margins from it.
                    measureChildWithMargins(child,
                            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0,
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0);
                }
            }

            setMeasuredDimension(width, height);
        }
    }
}
