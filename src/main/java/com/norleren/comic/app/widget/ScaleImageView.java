/*
 * Measures an image view so its width follows the parent's width spec and its height keeps the
 * drawable's aspect ratio, and places the drawable inside the padding.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ScaleImageView extends AppCompatImageView {

    public ScaleImageView(Context context) {
        super(context, null, 0);
    }

    public ScaleImageView(Context context, AttributeSet attributeset) {
        super(context, attributeset, 0);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        float aspectRatio = 0.0F;
        int intrinsicWidth = 0;
        int intrinsicHeight = 0;
        if (drawable == null) {
            intrinsicHeight = 0;
            intrinsicWidth = 0;
        } else {
            intrinsicWidth = drawable.getIntrinsicWidth();
            intrinsicHeight = drawable.getIntrinsicHeight();
            // Intrinsic sizes of zero or below, which drawables without a natural size report, are
            // clamped to 1 so the ratio never divides by zero.
            if (intrinsicWidth <= 0)
                intrinsicWidth = 1;
            if (intrinsicHeight <= 0)
                intrinsicHeight = 1;
            aspectRatio = (float) intrinsicWidth / (float) intrinsicHeight;
        }
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        if (aspectRatio != 0.0F) {
            // Only the spec's size is used, whatever its mode. Example: a 400x200 drawable (ratio
            // 2) in a 500 px spec with 10 px padding on each side gives content width 480 and
            // height 10 + 240 + 10 = 260.
            widthMeasureSpec = View.MeasureSpec.getSize(widthMeasureSpec);
            int contentWidth = (widthMeasureSpec - paddingLeft) - paddingRight;
            heightMeasureSpec = paddingTop + ((int) ((float) contentWidth / aspectRatio)) + paddingBottom;
            drawable.setBounds(paddingLeft, paddingTop, paddingLeft + contentWidth, heightMeasureSpec - paddingBottom);
        } else {
            // With no drawable, the size is just the padding.
            widthMeasureSpec = intrinsicWidth + paddingLeft + paddingRight;
            heightMeasureSpec = intrinsicHeight + paddingTop + paddingBottom;
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
