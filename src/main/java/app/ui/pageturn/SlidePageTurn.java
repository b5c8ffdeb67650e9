/*
 * A page-turn effect that moves both pages horizontally together. The lower page is shifted right
 * by x, and the upper page is placed one canvas width to its left.
 */
package app.ui.pageturn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class SlidePageTurn extends PageTurnEffect {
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
        matrix.postTranslate(x, 0);
        canvas.drawBitmap(bitmapDown, matrix, null);
        if (bitmapUp != null) {
            // The reset is needed because the matrix still holds the lower page's translation by
            // x. Without it, the upper page would be offset by twice x minus the width.
            matrix.reset();
            matrix.postScale(scale, scale);
            matrix.postTranslate(x - canvas.getWidth(), 0);
            canvas.drawBitmap(bitmapUp, matrix, null);
        }

    }

}
