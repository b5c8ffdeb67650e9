/*
 * A page-turn effect that moves the pages vertically. The lower page is shifted down by y, and the
 * upper page is drawn one canvas height above it.
 */
package app.ui.pageturn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class VerticalPageTurn extends PageTurnEffect {

    public Matrix matrix = new Matrix();

    @Override
    public int getEffectType() {
        return 0;
    }

    @Override
    public void drawFrame(Canvas canvas, Bitmap bitmapDown, Bitmap bitmapUp, float x, float y, boolean autoTurn) {
        float scale = 1.0f * canvas.getWidth() / bitmapDown.getScaledWidth(canvas);
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(0, y);
        canvas.drawBitmap(bitmapDown, matrix, null);
        if (bitmapUp != null) {
            // This translation is added to the existing one, which gives a total vertical offset
            // of y minus the canvas height: with y of 300 and a height of 1920, the offset is
            // -1620.
            matrix.postTranslate(0, -canvas.getHeight());
            canvas.drawBitmap(bitmapUp, matrix, null);
        }
    }
}
