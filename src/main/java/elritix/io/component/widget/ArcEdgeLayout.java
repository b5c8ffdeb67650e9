/*
 * A FrameLayout that fills a curved shape along its bottom edge, over its children. onSizeChanged
 * rebuilds the shared path from the measured size, arcHeight and direction. dispatchDraw draws the
 * children first and then fills that path in arcColor.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import lib.ui.kit.Styleable;

/**
 * 布局弧线边缘
 */

public class ArcEdgeLayout extends FrameLayout {

    public Paint paint;
    public Path path;

    public int arcHeight;
    /**
     * 0 selects one quadratic curve closed along the bottom edge; any other value draws a band
     * whose ends start arcHeight above the bottom.
     */
    public int direction;
    public int arcColor;

    public ArcEdgeLayout(Context context) {
        this(context, null);
    }

    public ArcEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ArcEdgeLayout);
        direction = a.getInt(Styleable.ArcEdgeLayout_elritix_arc_direction, 0);
        arcHeight = a.getDimensionPixelSize(Styleable.ArcEdgeLayout_elritix_arc_height, 0);
        arcColor = a.getColor(Styleable.ArcEdgeLayout_elritix_arc_color, -1);
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        path = new Path();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The filter sets the antialias, bitmap-filter and dither flags on every paint used on
        // this canvas, for the children as well as the arc.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));

        // Children are drawn before the path so the arc covers them.
        super.dispatchDraw(canvas);
        canvas.save();

        paint.setColor(arcColor);

        canvas.drawPath(path, paint);


        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // dir is only used in the direction 0 branch, where it is -1 and puts the control point
        // 2*arcHeight above the bottom. A quadratic reaches halfway to its control point, so with
        // h2 400 and arcHeight 20 the control point is at y 360 and the peak at 380.
        final int dir = (direction == 0) ? -1 : 1;
        final int w2 = getMeasuredWidth();
        final int h2 = getMeasuredHeight();

        path.reset();
        path.moveTo(0, h2);

        if (direction == 0) {
            path.quadTo(w2 / 2.0F, (h2 + 2 * dir * arcHeight), w2, h2);
        } else {
            // The curve runs from (0, h2-arcHeight) to (w2, h2-arcHeight) with its control point
            // at h2+arcHeight, so it dips to exactly h2 at the centre. It then closes along a line
            // one pixel below the bottom, filling the corners under the curve.
            path.lineTo(0, h2 - arcHeight);
            path.quadTo(w2 / 2.0F, (h2 + arcHeight), w2, (h2 - arcHeight));
            path.lineTo(w2, h2 + 1);
            path.lineTo(0, h2 + 1);
        }

        path.close();
    }
}
