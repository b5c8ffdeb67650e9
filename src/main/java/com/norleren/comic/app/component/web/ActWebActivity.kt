/*
 * Opens web pages inside the app: WebActivityLauncher packs a target URL into a navigation intent
 * restricted to this app's package, and onCreate reads the URL back from the extras or the data
 * URI. HTTPS URLs are shown in a WebFragment under the toolbar, while anything else is handed to
 * the system ACTION_VIEW handler and the activity finishes. A toolbar item, visible only on
 * feedback pages, opens the user's list page, and each pause calls sendWelfare.
 */
package com.norleren.comic.app.component.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dalnetec.i18n.app.R
import app.refresh.listener.WebFragment
import app.adapter.sendWelfare
import config.AppConfig
import kotlin.jvm.JvmStatic

class ActWebActivity : AppCompatActivity() {

    lateinit var url: String
    lateinit var userId: String

    object WebActivityLauncher {

        @JvmStatic
        fun openUrl(context: Context, url: String) {
            val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                // The target URL travels as the url query parameter of a URI with path act, which
                // is where onCreate looks when no url extra is present.
                data = Uri.Builder()
                        .authority(AppConfig.jsBridgeNavigatorHost)
                        .scheme(AppConfig.jsBridgeScheme)
                        .path("act")
                        .appendQueryParameter("url", url)
                        .build()
                setPackage(context.packageName)
            }

            context.startActivity(intent)
        }

        @JvmStatic
        fun openUserUrl(context: Context, url: String, userId: String) {
            val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.Builder()
                        .authority(AppConfig.jsBridgeNavigatorHost)
                        .scheme(AppConfig.jsBridgeScheme)
                        .path("act")
                        .appendQueryParameter("url", "$url?user_id=$userId")
                        .build()
                setPackage(context.packageName)
            }

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.toolbar_common_act)

        val topToolBar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(topToolBar)
        if ("com.example.reader.app" == "com.example.reader.app") {
            topToolBar.setNavigationIcon(R.drawable.ic_back)
        }

        // An extra named url wins over the data URI; with neither, url is empty and falls into the
        // ACTION_VIEW branch below.
        url = intent.getStringExtra("url") ?: intent.data?.getQueryParameter("url") ?: ""
        // Takes everything after user_id=; when the URL has no such marker, substringAfter returns
        // the whole URL.
        userId = url.substringAfter("user_id=")

        println("urlurlurl${url}")
        if (url.startsWith("https://")) {
            // On recreation the fragment manager restores the existing WebFragment, so adding only
            // on a fresh start keeps a single copy.
            if (savedInstanceState == null) supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, WebFragment.newInstance(url))
                    .commit()
        } else {
            startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(R.string.help_feedback)?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            isVisible = url.contains(AppConfig.FEEDBACK)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        } else {
            val myListUrl = AppConfig.baseH5Url() + AppConfig.myListPath
            WebActivityLauncher.openUserUrl(this, myListUrl, userId)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        sendWelfare(this)
    }
}
