/*
 * A page-turn effect that keeps the lower page fixed and slides the upper page in from the left.
 * While auto-turning, it draws a 30-pixel gradient shadow at the moving edge.
 */
package app.ui.pageturn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;

public class ShadowPageTurn extends PageTurnEffect {

    public int[] gradientColors = {0x4A000000, 0x19000000, 0x00000000};
    public Matrix matrix = new Matrix();
    public GradientDrawable shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);

    public ShadowPageTurn() {
        shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shadowDrawable.setGradientCenter(0, 5);
    }

    @Override
    public int getEffectType() {
        return 30;
    }

    @Override
    public void drawFrame(Canvas canvas, Bitmap bitmapDown, Bitmap bitmapUp, float x, float y, boolean autoTurn) {
        // The scale fits the bitmap's scaled width to the canvas width: a 1080-pixel canvas with a
        // 540-pixel bitmap gives 2.
        float scale = 1.0f * canvas.getWidth() / bitmapDown.getScaledWidth(canvas);
        this.matrix.reset();
        this.matrix.postScale(scale, scale);
        canvas.drawBitmap(bitmapDown, this.matrix, null);
        if (bitmapUp != null) {
            // The matrix is not reset, so this translation is added after the scale. With a
            // 1080-pixel canvas and x of 400, the upper page is shifted by -680, which puts its
            // right edge at x.
            this.matrix.postTranslate(x - canvas.getWidth(), 0);
            canvas.drawBitmap(bitmapUp, this.matrix, null);
        }
        if (autoTurn) {
            // save and restore keep the translation to x from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, 0);
            shadowDrawable.setBounds(0, 0, 30, canvas.getHeight());
            shadowDrawable.draw(canvas);
            canvas.restore();
        }
    }
}
