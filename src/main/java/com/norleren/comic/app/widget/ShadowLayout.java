/*
 * Draws a blurred drop shadow of its children behind them. On a dirty draw it renders the children
 * into an offscreen bitmap, keeps only their alpha, and redraws that mask shifted by (shadowDx,
 * shadowDy) through a blurring paint in the shadow color. Each shadowed draw then copies the
 * bitmap to the screen before the children are drawn normally. Padding of distance plus radius on
 * every side leaves room for the shadow, and any requestLayout marks the shadow for rebuilding.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnetec.i18n.app.R;
import app.widget.ShadowPaint;

public class ShadowLayout extends FrameLayout {

    public Bitmap shadowBitmap;
    public final Canvas shadowCanvas;
    public int shadowColor;
    public float shadowAngle;
    public float shadowDistance;
    public float shadowDx;
    public float shadowDy;
    public final Paint shadowPaint;
    public float shadowRadius;
    public boolean shadowed;
    public boolean shadowDirty;
    public int shadowAlpha;
    public final Rect viewRect;

    public ShadowLayout(Context context) {
        this(context, null, 0);
    }

    public ShadowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public final int computeShadowColor(boolean opaque) {
        // The opaque form uses alpha 255 for the final copy to the screen, because the stored mask
        // already carries the shadow's own alpha, which the non-opaque form applies while the mask
        // is drawn.
        int shadowAlpha ;
        if (opaque)
            shadowAlpha = 255;
        else
            shadowAlpha = this.shadowAlpha;
        return Color
                .argb(shadowAlpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
    }

    public final void updateShadowOffset() {
        // The angle is converted from degrees to radians. Example: distance 15 at 45 degrees gives
        // dx = dy ≈ 10.61, and with radius 30 the padding is (int) 45 on each side.
        shadowDx = ((float) ((double) shadowDistance * Math
                .cos((shadowAngle / 180F) * 3.141592653589793D)));
        shadowDy = ((float) ((double) shadowDistance * Math
                .sin((shadowAngle / 180F) * 3.141592653589793D)));
        int offset =(int) (shadowDistance + shadowRadius);
        setPadding(offset, offset, offset, offset);
        requestLayout();
    }

    public void dispatchDraw(Canvas canvas) {
        if (shadowed) {
            // The bitmap is rebuilt only after requestLayout has marked it dirty and once a
            // nonzero size has been measured; otherwise the cached shadow is reused.
            if (shadowDirty && viewRect.width() != 0 && viewRect.height() != 0) {
                shadowDirty = false;
                shadowCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // The children are first drawn into the offscreen canvas, not onto the screen, so
                // their alpha can be pulled out as the shadow's shape.
                super.dispatchDraw(shadowCanvas);
                Bitmap map = shadowBitmap.extractAlpha();
                shadowCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                shadowPaint.setColor(computeShadowColor(false));
                shadowCanvas.drawBitmap(map, shadowDx, shadowDy, shadowPaint);
                // The extracted mask is a separate bitmap and is freed as soon as it has been
                // drawn.
                map.recycle();
            }
            shadowPaint.setColor(computeShadowColor(true));
            if (shadowCanvas != null && shadowBitmap != null && !shadowBitmap.isRecycled())
                canvas.drawBitmap(shadowBitmap, 0.0F, 0.0F, shadowPaint);
        }
        super.dispatchDraw(canvas);
    }

    public float getShadowAngle() {
        return shadowAngle;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowDistance() {
        return shadowDistance;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the spec sizes, not the measured ones, and dispatchDraw uses them only to check
        // that there is an area to draw.
        viewRect.set(0, 0, View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // The old bitmap is recycled before a new one of the view's size is attached to
            // shadowCanvas; sizes of zero or below keep the previous bitmap.
            if (shadowBitmap != null)
                shadowBitmap.recycle();
            shadowBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            shadowCanvas.setBitmap(shadowBitmap);
        }
    }

    public void requestLayout() {
        // Every layout change, including the padding changes made by the setters, invalidates the
        // cached shadow.
        shadowDirty = true;
        super.requestLayout();
    }

    public void setIsShadowed(boolean shadowed) {
        this.shadowed = shadowed;
        postInvalidate();
    }

    public void setShadowAngle(float shadowAngle) {
        this.shadowAngle = Math.max(0.0F, Math.min(shadowAngle, 360F));
        updateShadowOffset();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        shadowAlpha = Color.alpha(shadowColor);
        updateShadowOffset();
    }

    public void setShadowDistance(float shadowDistance) {
        this.shadowDistance = shadowDistance;
        updateShadowOffset();
    }

    public void setShadowRadius(float shadowRadius) {
        // BlurMaskFilter rejects radii of zero or below, hence the 0.1 floor. In the layout editor
        // both the filter and the padding update are skipped.
        this.shadowRadius = Math.max(0.1F, shadowRadius);
        if (isInEditMode())
            return;
        shadowPaint.setMaskFilter(new BlurMaskFilter(this.shadowRadius, BlurMaskFilter.Blur.NORMAL));
        updateShadowOffset();
    }

    public ShadowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The paint and canvas are created before the attribute setters run, because
        // setShadowRadius uses the paint.
        shadowPaint = new ShadowPaint(this, 1);
        shadowCanvas = new Canvas();
        viewRect = new Rect();
        shadowDirty = true;
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, shadowPaint);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.ShadowLayout);
        try {
            // Attributes are read by index, with defaults of shadow on, radius 30, distance 15 and
            // angle 45; the finally block recycles the array even if a setter throws.
            setIsShadowed(typedArray.getBoolean(4, true));
            setShadowRadius(typedArray.getDimension(3, 30F));
            setShadowDistance(typedArray.getDimension(2, 15F));
            setShadowAngle(typedArray.getInteger(0, 45));
            setShadowColor(typedArray.getColor(1, -12303292));
        } finally {
            typedArray.recycle();
        }
    }
}
