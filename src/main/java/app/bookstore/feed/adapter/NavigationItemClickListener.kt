/*
 * Opens a shortcut either in an in-app screen or in a web page. When appLink is set, an in-app
 * navigation URI is built with a scheme and host from string resources and appLink as the path.
 * That intent is sent only if some activity resolves it. In every other case the shortcut's url
 * opens in ActWebActivity.
 */
package app.bookstore.feed.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.text.StringHelper
import com.norleren.comic.app.component.web.ActWebActivity
import com.dalnetec.i18n.app.R

class NavigationItemClickListener(
    private val adapter: NavigationAdapter,
    private val position: Int,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val shortcut = adapter.items[position]
        StringHelper
            .newBuilderFrom(">>>>>>>>>>>>>onBindViewHolder>>>::")
            .append(shortcut.appLink)
            .toString()
        if (!TextUtils.isEmpty(shortcut.appLink)) {
            // Example: an appLink of "/rank" becomes the URI path, joined to the resource-defined
            // scheme and host.
            val appLauncherUri = Uri.Builder()
                .scheme(context.getString(R.string.js_bridge_scheme))
                .authority(context.getString(R.string.js_bridge_navigator_host))
                .path(shortcut.appLink)
                .build()
            val intent = Intent("elritix.intent.action.NAVIGATION", appLauncherUri)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // An empty or null result here makes the code fall through to the web fallback.
            val activities = context.packageManager.queryIntentActivities(intent, 0)
            if (activities != null && !activities.isEmpty()) {
                // The package is set after the query, so the launch targets this app.
                intent.`package` = context.packageName
                context.startActivity(intent)
                return
            }
        }
        // Reached when appLink is empty or no activity handles the intent.
        ActWebActivity.WebActivityLauncher.openUrl(context, shortcut.url)

    }
}
