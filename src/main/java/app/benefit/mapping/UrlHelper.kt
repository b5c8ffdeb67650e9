package app.benefit.mapping

import android.net.Uri
import app.model.Book
import config.AppConfig

/**
 * In-app links of the welfare page, in the form UrlRouter opens through the NAVIGATION intent.
 */
object UrlHelper {
  /** The book's detail page: <bridge scheme>://<navigator host>/book/<id>. */
  fun buildBookUrl(book: Book): String {
    return Uri.Builder()
        .scheme(AppConfig.jsBridgeScheme)
        .authority(AppConfig.jsBridgeNavigatorHost)
        .path("book/" + book.bookId)
        .build()
        .toString()
  }
}
