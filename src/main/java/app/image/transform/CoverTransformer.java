/*
 * Glide bitmap transformation that redraws a loaded cover onto a pooled ARGB_8888 bitmap of the
 * requested output size. It builds a BookDepthDrawable from the source bitmap and the context's
 * resources, paints that drawable's depth layer shifted sideways, then paints the cover image on
 * top with the same paint and draw filter.
 */
package app.image.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.imageload.BookDepthDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CoverTransformer extends BitmapTransformation {
    public Resources resources;

    public CoverTransformer(Context context) {
        this.resources = context.getResources();
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap result;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Maps source pixels onto the output, so both layers below are drawn under this scale; for
        // example, a 300x400 source drawn into 150x200 gives 0.5 on each axis.
        canvas.scale(((float) outWidth) / ((float) width), ((float) outHeight) / ((float) height));
        BookDepthDrawable drawable = new BookDepthDrawable(bitmap, this.resources);
        canvas.setDrawFilter(drawable.drawFilter);
        // Color 0 is fully transparent, so any area neither layer covers stays see-through.
        canvas.drawColor(0);
        // save and restore keep the depthOffset shift to the depth layer, so the cover itself is
        // drawn unshifted.
        canvas.save();
        canvas.translate(drawable.depthOffset, 0.0f);
        canvas.drawBitmap(drawable.depthBitmap, drawable.depthMatrix, drawable.paint);
        canvas.restore();
        canvas.drawBitmap(drawable.bitmap, drawable.bitmapMatrix, drawable.paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide feeds these bytes into the disk-cache key. The string is fixed, so every instance
        // yields the same key.
        messageDigest.update("com.norleren.comic.app.graphics.CoverTransformer".getBytes(Charset.forName("UTF-8")));
    }
}
