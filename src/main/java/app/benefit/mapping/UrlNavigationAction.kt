/*
 * Routes a url from the welfare screen. https links open in the in-app web activity. Other
 * non-empty values become in-app navigation intents for users with a positive id, and everyone
 * else is sent to login with request code 100.
 */
package app.benefit.mapping

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.component.web.ActWebActivity
import com.dalnetec.i18n.app.R

class UrlNavigationAction(private val fragment: WelfareFragment) : (String) -> Unit {
  override fun invoke(url: String) {
    // Both sides are uppercased, so the check ignores case; plain http goes to the navigation
    // branch.
    if (url.uppercase().startsWith("https".uppercase())) {
      ActWebActivity.WebActivityLauncher.openUrl(fragment.requireContext(), url)
    } else {
      if (fragment.getViewModel().getUserCount() > 0) {
        // An empty url is silently ignored for logged-in users.
        if (!TextUtils.isEmpty(url)) {
          val uri = Uri.Builder()
            .authority(fragment.getString(R.string.js_bridge_navigator_host))
            .path(url)
            .scheme(fragment.getString(R.string.js_bridge_scheme))
            .build()
          val intent = Intent("elritix.intent.action.NAVIGATION", uri)
          intent.addCategory(Intent.CATEGORY_DEFAULT)
          // Restricting the intent to this package keeps the custom action from resolving in other
          // apps.
          intent.setPackage(fragment.requireContext().packageName)
          fragment.startActivity(intent)
        }
      } else {
        // unlogged
        fragment.startActivityForResult(
          LoginActivity.createIntent(fragment.requireContext()),
          100,
          null
        )
      }
    }
  }
}
