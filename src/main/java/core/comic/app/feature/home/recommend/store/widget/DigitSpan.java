/*
 * getSize reserves the digits' width plus the width of one "0". draw fills a box of that width
 * over the full line height, outlines it, and draws the digits inset by half a "0". The Paint is
 * shared with the surrounding text, so draw puts back its color and style afterwards.
 */
package core.comic.app.feature.home.recommend.store.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws a group of countdown digits on a filled, outlined box.
 */
public class DigitSpan extends ReplacementSpan {

    public final int backgroundColor;
    public final int textColor;
    public final int borderColor;

    public DigitSpan(int backgroundColor, int textColor, int borderColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.borderColor = borderColor;
    }

    /**
     * fm is left unchanged, so the span does not alter the line's height.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The box is as wide as the digits plus half a digit on each side.
        return Math.round(paint.measureText(text, start, end) + paint.measureText("0"));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        // Saved here and restored at the end, so the text after the span keeps its own color and
        // style.
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        // Half a "0" on each side matches getSize: digits 40px wide and a "0" 20px wide give 40 +
        // 10 × 2 = 60.
        float padding = paint.measureText("0") / 2;
        RectF box = new RectF(x, top, x + paint.measureText(text, start, end) + padding * 2, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRect(box, paint);
        // The same rectangle is stroked after the fill, so the border is drawn over the
        // background's edge.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        canvas.drawRect(box, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // Drawn at baseline y, shifted right by the left padding.
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }
}
