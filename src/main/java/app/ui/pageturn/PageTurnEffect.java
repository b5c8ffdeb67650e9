/*
 * Base type for page-turn animations that draw one frame from two page bitmaps.
 */
package app.ui.pageturn;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class PageTurnEffect {

    public abstract int getEffectType();

    public abstract void drawFrame(Canvas canvas, Bitmap from, Bitmap to, float x, float y, boolean autoTurn);
}
