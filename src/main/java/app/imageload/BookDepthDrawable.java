/*
 * Draws a cover bitmap as a book seen at an angle. The constructor builds two perspective matrices
 * with Matrix.setPolyToPoly: one narrows the cover and shortens its left edge, and the other maps
 * a page-edge bitmap from resources into a thin strip. draw paints the strip first, shifted right
 * by the projected cover width, and then paints the cover. Both mappings depend on a fixed 30
 * degree angle, the screen height and a 3 dp spacing, all read once at construction.
 */
package app.imageload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import app.util.ImageLoader;
import com.dalnetec.i18n.app.R;

public class BookDepthDrawable extends Drawable {
    public Bitmap bitmap;
    public Bitmap depthBitmap;
    public Paint paint;
    public PaintFlagsDrawFilter drawFilter;
    public Matrix bitmapMatrix;
    public Matrix depthMatrix;
    /**
     * Projected cover width, truncated to whole pixels; the page-edge strip is drawn this far to
     * the right.
     */
    public int depthOffset;
    public int bitmapWidth;
    public int bitmapHeight;
    public final int angle;
    /**
     * Acts as the viewing distance in the foreshortening formulas: the taller the screen, the less
     * the far edge shrinks.
     */
    public final int screenHeight;
    public int spacing;

    public BookDepthDrawable(Bitmap source, Resources res) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        bitmapMatrix = new Matrix();
        depthMatrix = new Matrix();
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        depthBitmap = BitmapFactory.decodeResource(res, R.drawable.vl_book_depth);
        angle = 30;
        spacing = ImageLoader.dpToPx(3);
        if (source == null) {
            throw new NullPointerException("bitmap can not be null.");
        }
        bitmap = source;
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        if (bitmap != null) {
            bitmapWidth = bitmap.getScaledWidth(dm.densityDpi);
            bitmapHeight = bitmap.getScaledHeight(dm.densityDpi);
        } else {
            bitmapWidth = bitmapHeight = -1;
        }
        int originWidth = bitmapWidth;
        int originHeight = bitmapHeight;

        // Perspective mapping that tilts the cover by the given angle.
        double f = originWidth * Math.cos(angle * Math.PI / 180);
        // For a 200x300 cover, angle 30 and screen height 2000: f = 200 * cos 30° ≈ 173.2, and f3
        // = 300 * 2000 / (2000 + 200 * cos 60°) = 600000 / 2100 ≈ 285.7, the foreshortened height
        // of the left edge.
        double f3 = (originHeight * screenHeight)
                / (screenHeight + originWidth * Math.cos((90 - angle) * Math.PI / 180));

        float[] originPts = new float[]{0, 0, 0, originHeight, originWidth, originHeight, originWidth,
                0};
        // Centres the short edge. With f3 ≈ 285.7, y ≈ 7.1, so the left edge runs from 7.1 to 300
        // - 7.1 - spacing, while the right edge keeps the range 0 to 300 - spacing.
        float y = (float) ((originHeight - f3) / 2.0D);
        float[] dstPts = new float[]{0, y, 0, originHeight - y - spacing, (float) f,
                originHeight - spacing, (float) f, 0};
        depthOffset = (int) f;
        bitmapMatrix.setPolyToPoly(originPts, 0, dstPts, 0, 4);


        // Matching perspective for the page-edge bitmap drawn beside the cover.
        DisplayMetrics displayMetrics2 = Resources.getSystem().getDisplayMetrics();
        int originDepthWidth = depthBitmap.getScaledWidth(displayMetrics2.densityDpi);
        int originDepthHeight = depthBitmap.getScaledHeight(displayMetrics2.densityDpi);

        // The strip swaps the angles. Its width becomes the depth width times cos 60°, so a 40 px
        // page edge ends up 20 px wide, and its foreshortening uses cos 30°.
        double d4 = originDepthWidth * Math.cos((90 - angle) * Math.PI / 180);
        double d6 = (originHeight * screenHeight)
                / (screenHeight + originDepthWidth * Math.cos(angle * Math.PI / 180));

        float[] originDepthPts = new float[]{0, 0, 0, originDepthHeight, originDepthWidth,
                originDepthHeight, originDepthWidth, 0};
        float y2 = (float) ((originHeight - d6) / 2.0D);
        // Unlike the cover, the strip keeps a full-height left edge, and its right edge starts y2
        // down. Its height is mapped to the cover's height, not to its own.
        float[] dstDepthPts = new float[]{0, 0, 0, originHeight - y2 - spacing, (float) d4,
                originHeight - spacing, (float) d4, y2};
        depthMatrix.setPolyToPoly(originDepthPts, 0, dstDepthPts, 0, 4);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter cf) {}

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(Rect padding) {
        padding.top += 5;
        padding.bottom += 5;
        return true;
    }

    @Override
    public void setBounds(int l, int t, int r, int b) {
        // Bounds (0, 0, 100, 200) are stored as (0, 5, 100, 195), which mirrors the 5 px that
        // getPadding adds.
        super.setBounds(l, t + 5, r, b - 5);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        canvas.drawColor(Color.TRANSPARENT);

        // restore must undo the translation before the cover is drawn, or the cover would also
        // shift by depthOffset.
        canvas.save();
        canvas.translate(depthOffset, 0);
        canvas.drawBitmap(depthBitmap, depthMatrix, paint);
        canvas.restore();

        // Drawn after the strip, so any pixels the two share show the cover.
        canvas.drawBitmap(bitmap, bitmapMatrix, paint);
    }
}
