/*
 * Handles taps on banner slides by opening a detail screen or a web page, based on the banner's
 * type.
 */
package app.bookstore.feed.adapter

import android.content.Context
import android.view.View
import app.model.Banner
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.norleren.comic.app.component.melroria.bookstore.widget.BannerView
import com.norleren.comic.app.component.web.ActWebActivity

class BannerClickListener(private val adapter: BannerHeaderAdapter, private val context: Context) :
    BannerView.BannerItemClickListener {
    fun onBannerClick(view: View, position: Int, o: Any) {

        // The clicked item must be a Banner, or the cast throws ClassCastException.
        val banner = o as Banner
        // The type is upper-cased so that "book" and "Book" both match; any type other than BOOK
        // or LINK does nothing.
        when (banner.type.uppercase()) {
            "BOOK" ->
                if (adapter.bannerType == 3)
                    // bannerType is the value last passed to BannerHeaderAdapter.setBanners.
                    BookDetailActivity.start(context, banner.id)
                else NovelDetailActivity.start(context, banner.id)
            "LINK" -> ActWebActivity.WebActivityLauncher.openUrl(context, banner.url)
        }
    }
}
