/*
 * Clickable text span that draws link text in a fixed text color. It fills a background color only
 * while the highlighted flag is set, and can add an underline; subclasses supply the click action.
 */
package app.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColoredClickableSpan extends ClickableSpan implements Highlightable {

    public final int backgroundColor;
    public boolean highlighted;
    public final int textColor;
    public final boolean underlined;
    public final boolean useCustomColor;

    @Override
    public void updateDrawState(TextPaint textPaint) {
        int color;
        if (this.useCustomColor) {
            color = this.textColor;
        } else {
            color = textPaint.linkColor;
        }
        textPaint.setColor(color);

        int bgColor;
        if (this.highlighted) {
            bgColor = this.backgroundColor;
        } else {
            // Zero is a transparent background, so clearing highlighted removes the fill on the
            // next redraw.
            bgColor = 0;
        }
        textPaint.bgColor = bgColor;
        // The underline is only ever turned on here, so a false flag leaves whatever underline
        // state the paint already has.
        if (this.underlined) {
            textPaint.setUnderlineText(true);
        }
    }

    public ColoredClickableSpan(int backgroundColor, int textColor, boolean underlined) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.useCustomColor = true;
        this.underlined = underlined;
    }
}
