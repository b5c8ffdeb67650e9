/*
 * Watches the image load for one page bound to one holder and acts only while the ImageView's tag
 * still equals the URI this load was started for. On success it sizes the item through
 * ComicAdapter.setImageSize and sets the page state to LOADING. Returning false lets Glide put the
 * image into the view, and returning true for a stale load keeps the image out of a rebound view.
 */
package app.reader.listener

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import comic.image.PageImage
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 图片就绪时，若条目仍显示同一uri，则按页面尺寸调整条目大小
 */
class ComicImageTarget(
    val adapter: ComicAdapter,
    val holder: ComicAdapter.ImageViewHolder,
    val page: PageImage,
    val uri: Uri,
    val imageView: ImageView
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        if (imageView.getTag(imageView.id) == uri) {
            adapter.setImageSize(holder, page.getWidth(), page.getHeight())
            page.loadState = PageImage.LoadState.LOADING
            return false
        }
        return true
    }

    /**
     * A failed load marks the page and shows the retry area, if the item still shows this uri.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false in every case lets Glide still run the target's own failure handling.
        if (imageView.getTag(imageView.id) == uri) {
            page.loadState = PageImage.LoadState.ERROR
            adapter.showFullScreen(holder)
        }
        return false
    }
}
