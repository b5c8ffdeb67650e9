/*
 * getSize sets the span's width and draw calls it again for the box's right edge, so box and text
 * agree; draw hands the shared paint back unchanged.
 */
package app.bookstore.feed.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a small tag: a rounded box filled with the background colour and outlined in the border
 * colour, the text inside it in the text colour (the shelf's "updated" mark).
 */
public class TagSpan extends ReplacementSpan {

    private final int textColor;
    private final int backgroundColor;
    private final int borderColor;

    public TagSpan(int textColor, int backgroundColor, int borderColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Pads by 0.3 of the text size on each side: size 40 and text measuring 100 give 100 + 24
        // = 124. fm is not changed.
        return Math.round(paint.measureText(text, start, end) + paint.getTextSize() * 0.6f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Saved and restored at the end, because the same paint draws the text around the span.
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        float pad = paint.getTextSize() * 0.3f;
        // pad/2 above the ascent and below the descent; size 40 gives pad 12, so 6 pixels.
        RectF box = new RectF(x, y + paint.ascent() - pad / 2, x + getSize(paint, text, start, end, null), y + paint.descent() + pad / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(box, pad, pad, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        canvas.drawRoundRect(box, pad, pad, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + pad, y, paint);
        paint.setColor(color);
        paint.setStyle(style);
    }
}
