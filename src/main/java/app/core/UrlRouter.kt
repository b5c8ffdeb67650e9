/*
 * Turns a URL string into a screen launch. Http links to the H5 placeholder hosts open the in-app
 * web screen, and other http links go to a browser through ACTION_VIEW. Links in the JS-bridge
 * scheme become an in-app navigation intent, but only for signed-in users. It also reads the
 * current user's id. Presenters come from the factory objects through local lazy delegates, so
 * nothing is cached between calls.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.comic.data.UserRepository
import com.norleren.comic.app.component.web.ActWebActivity
import config.AppConfig

class UrlRouter() {

  val res: Uri = Uri.EMPTY

  fun getReadingProgress(): Int {
    // A new presenter is built per call; the id falls back to 0 when there is no current user.
    val mViewModel by lazy(RouteModelFactory)
    // The cast throws ClassCastException if the presenter's repository is not a UserRepository.
    val userRepository: UserRepository = mViewModel.repository as UserRepository

    return userRepository.getCurrentUser()?.id ?: 0

  }

  /**
   * Returns false only for a JS-bridge link when no user is signed in; every other path, including
   * a failed activity start, returns true.
   */
  fun openUrl(context: Context, url: String): Boolean {

    val uri: Uri = Uri.parse(url)
    val urlItem = uri.toString()
    val urlMessage = "it!!.url-1:$urlItem"

    if (urlItem.startsWith("http")) {
      // The "h5" and "h5cdn" hosts are placeholders for the configured H5 base URL
      if (uri.host == "h5") {
        ActWebActivity.WebActivityLauncher.openUrl(context, urlItem.replace("https://h5/", AppConfig.baseH5Url(), true))
        return true
      } else if (uri.host == "h5cdn") {
        ActWebActivity.WebActivityLauncher.openUrl(context, urlItem.replace("https://h5cdn/", AppConfig.baseH5Url(), true))
        return true
      }

      try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse(urlItem)
        context.startActivity(intent)
        return true
      } catch (exception: Exception) {
        exception.printStackTrace()
      }
    } else {
      // Non-http links in any other scheme count as handled without launching anything.
      if (uri.scheme != AppConfig.jsBridgeScheme) {
        return true
      }

      val mViewModel by lazy(NavigationModelFactory)

      if (!mViewModel.hasUser()) {
        return false
      }

      try {
        val uriMessage = "it!uri>>>>>>>>>>>>>>>>>>>:$uri"
        val intent = Intent("elritix.intent.action.NAVIGATION")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = uri
        // Restricting the intent to this app's package keeps the custom navigation action from
        // resolving to another app.
        intent.setPackage(context.packageName)
        context.startActivity(intent)
        return true
      } catch (exception: Exception) {
        exception.printStackTrace()
      }
    }

    return true
  }

  companion object {
    private val configs = listOf(
        "/pay$".toRegex() to true,
        "/lottery$".toRegex() to false,
        "/fuel$".toRegex() to false,
        "/discount$".toRegex() to false,
        "/reader/\\d+(?:/\\d+)?$".toRegex() to false,
        "/book/\\d+$".toRegex() to true)
  }

}
