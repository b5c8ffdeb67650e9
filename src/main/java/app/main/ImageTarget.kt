package app.main

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.qiyukf.unicorn.api.ImageLoaderListener
import d.e.a.h.a.i_2
import d.e.a.h.b.d_2
import java.io.IOException

class ImageTarget(
        private val listener: ImageLoaderListener?,
        requestWidth: Int,
        requestHeight: Int,
        width: Int,
        height: Int
) : i_2<Bitmap>(width, height) {

    /**
     * Only width and height go to the superclass. The request size is not passed on.
     */
    override fun a(resource: Bitmap, transition: d_2<in Bitmap>?) {
        listener?.onLoadComplete(resource)
    }

    override fun a(drawable: Drawable?) {
        // The drawable is not inspected, so the failure carries an IOException with no message.
        listener?.onLoadFailed(IOException())
    }

}
