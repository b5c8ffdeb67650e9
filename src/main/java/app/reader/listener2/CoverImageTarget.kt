/*
 * Glide target that loads a bitmap at the given width and height and hands it to the page view as
 * the cover. A failed load does nothing, so setCoverBitmap is not called.
 */
package app.reader.listener2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.zalratec.view.ReaderActivity
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class CoverImageTarget(
        private val activity: ReaderActivity,
        i: Int,
        width: Int,
        height: Int
) : SimpleTarget<Bitmap>(width, height) {
    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.pageView.setCoverBitmap(resource)
    }
}
