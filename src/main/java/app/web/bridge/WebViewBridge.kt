/*
 * Connects a WebView's page scripts to native code. A JS bridge object is exposed under a chosen
 * name, and after each page finishes loading the client sends app and platform details to the
 * page. The client also serves script requests for allowed names from bundled assets rather than
 * the network.
 */
package app.web.bridge

import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.refresh.listener.PageWebViewClient
import app.util.ToastUtils
import config.AppConfig
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

open class WebViewBridge(webView: WebView) {

    /**
     * The view is held weakly so the bridge does not keep it alive; once the reference is cleared,
     * addJavascriptInterface does nothing.
     */
    var webView: WeakReference<WebView> = WeakReference(webView)

    /** Exposes the page bridge to the page's scripts under name; its events go to callback. */
    fun addJavascriptInterface(callback: BridgeCallback, name: String) {
        val view = webView.get() ?: return
        val bridge = JsBridge.JsBridgeImpl(view.context)
        bridge.setCallback(callback)
        view.addJavascriptInterface(bridge, name)
    }

    abstract class BridgeWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // This cast requires every subclass to be a PageWebViewClient whose fragment is
            // attached; otherwise it throws.
            val version = ToastUtils.versionName((this as PageWebViewClient).fragment.requireContext())
            val scheme = AppConfig.jsBridgeScheme
            val system = Build.VERSION.RELEASE
            val p = JSONObject()
            try {
                p.put("version", version)
                p.put("scheme", scheme)
                p.put("platform", "Android")
                p.put("system", system)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Produces a call such as
            // InteractorProxy.registerHandler({"version":...,"scheme":...,"platform":"Android","system":...}),
            // which is posted to the view's message queue rather than run inside this callback.
            val script = String.format("InteractorProxy.%s(%s)", "registerHandler", p.toString())
            // 注册 js bridge 的 scheme 和平台信息
            view.post(EvaluateJsTask(view, script))
        }

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            val url = request.url.toString()
            if (url != null) {
                // A URL that ScriptAssets maps to an allowed name is answered with that asset as
                // UTF-8 JavaScript; every other URL falls through to default loading.
                val scriptName = ScriptAssets.getAllowedScriptName(url)
                if (scriptName != null) {
                    return WebResourceResponse("text/javascript", "UTF-8", ScriptAssets.openAsset(view.context, scriptName))
                }
            }
            return super.shouldInterceptRequest(view, url)
        }

        /**
         * Applies the same handling to the older callback, which passes only the URL string.
         */
        override fun shouldInterceptRequest(view: WebView, url: String?): WebResourceResponse? {
            if (url != null) {
                val scriptName = ScriptAssets.getAllowedScriptName(url)
                if (scriptName != null) {
                    return WebResourceResponse("text/javascript", "UTF-8", ScriptAssets.openAsset(view.context, scriptName))
                }
            }
            return super.shouldInterceptRequest(view, url)
        }

    }

}
