/*
 * Paint built from the given flags with dithering and bitmap filtering turned on.
 */
package app.widget;

import android.graphics.Paint;

import com.norleren.comic.app.widget.ShadowLayout;

public class ShadowPaint extends Paint {
    public ShadowPaint(ShadowLayout layout, int flags) {
        super(flags);
        setDither(true);
        setFilterBitmap(true);
    }
}
