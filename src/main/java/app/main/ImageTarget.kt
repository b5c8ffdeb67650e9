/*
 * Receives a Glide bitmap load and passes it to an optional Unicorn listener: the bitmap on
 * success, a new IOException on failure. A null listener drops both.
 */
package app.main

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.IOException

class ImageTarget(
        private val listener: ImageLoaderListener?,
        requestWidth: Int,
        requestHeight: Int,
        width: Int,
        height: Int
) : SimpleTarget<Bitmap>(width, height) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        listener?.onLoadComplete(resource)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        // The IOException carries no message or cause from Glide.
        listener?.onLoadFailed(IOException())
    }

}
