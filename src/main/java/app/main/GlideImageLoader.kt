/*
 * Adapts Glide to the Unicorn image-loader interface: loadImage fetches uri as a bitmap with the
 * application context and hands the result to the caller's listener through ImageTarget.
 */
package app.main

import android.content.Context
import android.graphics.Bitmap
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.qiyukf.unicorn.api.UnicornImageLoader
import com.bumptech.glide.Glide

class GlideImageLoader(context: Context) : UnicornImageLoader {

    private val appContext: Context

    init {
        appContext = context.applicationContext
    }

    override fun loadImageSync(uri: String?, width: Int, height: Int): Bitmap? {
        return null
    }

    override fun loadImage(uri: String?, width: Int, height: Int, listener: ImageLoaderListener?) {
        var targetWidth = width
        var targetHeight = height
        // If either side is not positive, both become Int.MIN_VALUE, which is Glide's
        // SIZE_ORIGINAL, so a 0 × 300 request loads the full-size image.
        if (targetWidth <= 0 || targetHeight <= 0) {
            targetWidth = Int.MIN_VALUE
            targetHeight = Int.MIN_VALUE
        }
        Glide.with(appContext).asBitmap().load(uri).into(ImageTarget(listener, targetWidth, targetHeight, targetWidth, targetHeight))
    }

}
