package app.reader.listener2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.zalratec.view.ReaderActivity
import d.e.a.h.a.c_2
import d.e.a.h.b.d_2

internal class CoverImageTarget(
        private val activity: ReaderActivity,
        i: Int,
        width: Int,
        height: Int
) : c_2<Bitmap>(width, height) {
    /**
     * An error drawable is ignored and the cover is left as it was.
     */
    override fun c(errorDrawable: Drawable?) {}

    /**
     * The loaded bitmap becomes the cover shown by the controller view.
     */
    override fun a(resource: Bitmap, transition: d_2<in Bitmap>?) {
        activity.controllerView.setCoverBitmap(resource)
    }
}
