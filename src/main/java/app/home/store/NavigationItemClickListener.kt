/*
 * Routes a tap on a navigation shortcut. With a non-empty appLink outside section 3, the
 * upper-cased link chooses the ranking, genre or genre-list screen. In section 3, the link becomes
 * a navigation intent that starts inside this app when some activity handles it. An empty link, or
 * a section 3 link with no handler, opens the shortcut url in ActWebActivity instead.
 */
package app.home.store

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.norleren.comic.app.component.bookdetail.novel.genre.GenreActivity
import com.norleren.comic.app.component.bookdetail.novel.genrelist.GenreListActivity
import com.norleren.comic.app.component.bookdetail.novel.rank.NovelRankingActivity
import com.norleren.comic.app.component.web.ActWebActivity
import com.dalnetec.i18n.app.R
import app.text.StringHelper

class NavigationItemClickListener(
    val adapter: NavigationAdapter,
    val position: Int,
    val context: Context
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val shortcut = adapter.items[position]
        StringHelper.newBuilderFrom(">>>>>>holder.itemView>>>>>>>>>>>>>>").append(
            shortcut.toString()
        ).toString()
        if (!TextUtils.isEmpty(shortcut.appLink)) {
            if (adapter.sectionId != 3) {
                // Matching is on the upper-cased link, so ranking, Ranking and RANKING all open
                // the ranking screen.
                if (shortcut.appLink.uppercase() == "RANKING") {
                    NovelRankingActivity.start(context, adapter.sectionId)
                    return
                }
                if (shortcut.appLink.uppercase() == "GENRE") {
                    StringHelper.newBuilderFrom(
                        ">>>>>>holder.itemView>>>>>>>  分类>>>>>>>"
                    )
                        .append(shortcut.toString())
                        .toString()
                    GenreActivity.start(context, adapter.sectionId)
                    return
                }
                if (shortcut.appLink.uppercase() == "CLASS_ID"
                    || shortcut.appLink.uppercase() == "DONE"
                ) {
                    // The upper-cased link, CLASS_ID or DONE, is passed on together with the
                    // shortcut id and title.
                    GenreListActivity.start(
                        context,
                        adapter.sectionId,
                        shortcut.id,
                        shortcut.appLink.uppercase(),
                        shortcut.title
                    )
                }
                // Outside section 3, a non-empty link never reaches the web fallback, even when it
                // matches none of the names above.
                return
            }
            // Section 3 routes the link through the in-app navigator when a handler exists
            val builder = Uri.Builder()
            builder.scheme(context.getString(R.string.js_bridge_scheme))
            builder.authority(context.getString(R.string.js_bridge_navigator_host))
            builder.path(shortcut.appLink)
            val uri = builder.build()
            val intent = Intent("elritix.intent.action.NAVIGATION", uri)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            val pm = context.packageManager
            val activities = pm.queryIntentActivities(intent, 0)
            // The query covers any package; setPackage limits the intent to this app only after a
            // match is found.
            if (activities != null && !activities.isEmpty()) {
                intent.setPackage(context.packageName)
                context.startActivity(intent)
                return
            }
        }
        ActWebActivity.WebActivityLauncher.openUrl(context, shortcut.url)
    }
}
