package app.reader.listener

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import comic.image.PageImage
import d.e.a.d.a_2
import d.e.a.h.a.k_2
import d.e.a.h.e_2

/**
 * 图片就绪时，若条目仍显示同一uri，则按页面尺寸调整条目大小
 */
class ComicImageTarget(
    val adapter: ComicAdapter,
    val holder: ComicAdapter.ImageViewHolder,
    val page: PageImage,
    val uri: Uri,
    val imageView: ImageView
) : e_2<Drawable> {

    override fun a(
        resource: Drawable?,
        model: Any?,
        target: k_2<Drawable>?,
        dataSource: a_2?,
        isFirstResource: Boolean
    ): Boolean {
        // A recycled holder may now show another page; only a matching uri tag lets this late
        // result resize the item and mark the page.
        if (imageView.getTag(imageView.id) == uri) {
            adapter.setImageSize(holder, page.width, page.height)
            page.loadState = PageImage.LoadState.LOADING
            return false
        }
        return true
    }
}
