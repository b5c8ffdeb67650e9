/*
 * Mirrors a WebView's load progress and page title into its WebFragment, and switches the
 * fragment's status layout between content and error depending on the title it receives.
 */
package app.refresh.listener

import android.util.Patterns
import android.webkit.WebChromeClient
import android.webkit.WebView

class ChromeClient(private val fragment: WebFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Starts from the bar's current value, so each progress update continues from where the
        // last animation left the bar.
        fragment.animateProgress(fragment.progressBar.progress, newProgress, null)

    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        fragment.activity?.let { act ->
            if (!Patterns.WEB_URL.matcher(title).matches()) {
                act.title = title
            }
        }

        if (!(title.equals("网络连接失败") || title.equals("网页无法打开"))) {
            fragment.stateHelper.layout.showContent()
        } else {
            fragment.stateHelper.layout.showError()
        }
    }
}
