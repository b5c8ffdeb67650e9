/*
 * Wraps a Banner so BannerView can show it, using the banner's cover as the image URL.
 */
package app.bookstore.feed

import app.model.Banner
import com.norleren.comic.app.component.melroria.bookstore.widget.BannerView

class BannerItem(@JvmField val banner: Banner) :
    BannerView.BannerItem<Banner> {

    override fun getImageUrl(): String? = banner.cover

}
