/*
 * Completes and hides the progress bar when a page finishes, replaces a failed load with a bundled
 * asset HTML page, and decides for each link whether it loads in place or goes to UrlRouter. It
 * reads the fragment's progressBar and stateHelper, so it must be attached only after
 * onViewCreated has set them.
 */
package app.refresh.listener

import android.net.Uri
import android.webkit.WebView


import app.util.ImageLoader
import app.core.UrlRouter
import app.text.StringHelper
import app.web.bridge.WebViewBridge

import java.io.IOException

class PageWebViewClient(val fragment: WebFragment) :
        WebViewBridge.BridgeWebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        fragment.let {
            // Once the fragment is detached, everything is skipped, including the bridge's own
            // handling in super.
            if (!it.isAdded) return
            super.onPageFinished(view, url)
            // Animates from the current value to 100, and HideProgressListener hides the bar when
            // that animation ends.
            it.animateProgress(it.progressBar.progress, 100, HideProgressListener(this))
        }
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        // Callbacks can arrive after the fragment is detached; skip the error page then.
        if (!fragment.isAdded) return
        fragment.stateHelper.layout.showError()
        try {
            // Codes -2 through -8 show the nonetwork asset page, and any other code shows
            // loadfailed; both replace the view's content in place.
            when (errorCode) {
                -2, -3, -4, -5, -6, -7, -8 -> {
                    ImageLoader.readText(fragment.requireContext().assets.open("nonetwork.html"))!!
                            .let {
                                // The asset base URL lets relative links inside the bundled page
                                // resolve to other files in the assets folder.
                                view.loadDataWithBaseURL(
                                    "file:///android_asset/",
                                    it.toString(), "text/html", "utf-8", null
                                )
                            }

                }
                else -> {
                    ImageLoader.readText(fragment.requireContext().assets.open("loadfailed.html"))!!
                            .let {
                                view.loadDataWithBaseURL(
                                    "file:///android_asset/",
                                    it.toString(), "text/html", "UTF-8", null
                                )
                            }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        try {
            // Every link is routed here: web pages load in this view, in-app links and the H5
            // placeholder hosts go to UrlRouter; returning true stops WebView from loading it
            // itself, also when parsing fails.
            Uri.parse(url).apply {
                val urlScheme = scheme
                val urlHost = host
                // For example, an https link to host h5cdn goes to UrlRouter, while an http link
                // to any other host loads here.
                if ((urlScheme == "http" || urlScheme == "https") && urlHost != "h5" && urlHost != "h5cdn") {
                    view.loadUrl(url)
                } else {
                    UrlRouter().openUrl(view.context, url)
                }
                return true
            }
        } catch (e: Exception) {
            StringHelper.newBuilder("shouldOverrideUrlLoading:").append(e.toString()).toString()
        }
        return true
    }
}
