/*
 * Draws a battery-style indicator. It has a stroked body, a filled nub on the right, and an inner
 * bar whose width follows a progress value from 0 to 100, which starts at 100. Changes to
 * progress, alpha or color filter redraw it through invalidateSelf.
 */
package app.ui.progress;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ProgressDrawable extends Drawable {

    public float progress = 100;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public void setProgress(int value) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, value));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The nub width is a quarter of the height, using integer division: a height of 40 gives
        // 10, and a height of 42 also gives 10.
        int w4 = bounds.height() / 4;
        rect.set(bounds.left, bounds.top, bounds.right - w4, bounds.bottom);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, 2, 2, paint);
        // With bounds of 0,0,100,40, the body spans 0 to 90, and the nub spans 90 to 100
        // horizontally and 10 to 30 vertically.
        rect.set(rect.right, rect.top + bounds.height() / 4.0F, rect.right + bounds.height() / 4.0F, rect.top + bounds.height() * 3 / 4.0F);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, 2, 2, paint);
        float dpi = Resources.getSystem().getDisplayMetrics().density;
        // The bar is inset by one density unit. With a width of 100, a nub of 10, a density of 2
        // and progress of 50, pr is 44 and the bar spans 2 to 44.
        float pr = (bounds.width() - w4 - dpi) * progress / 100;
        rect.set(bounds.left + dpi, bounds.top + dpi, bounds.left + pr, bounds.bottom - dpi);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRoundRect(rect, 2, 0, paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
