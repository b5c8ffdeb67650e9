/*
 * Runnable that evaluates a stored script in a WebView and discards any result, because no result
 * callback is passed. Post it to the WebView's UI thread, as evaluateJavascript requires.
 */
package app.web.bridge;

import android.os.Build;
import android.webkit.WebView;

public final class EvaluateJsTask implements Runnable {

    public final WebView webView;
    public final String script;

    public EvaluateJsTask(WebView webView, String script) {
        super();
        this.webView = webView;
        this.script = script;
    }

    @Override
    public void run() {
        int sdkVersion = Build.VERSION.SDK_INT;
        webView.evaluateJavascript(this.script, null);
    }

}
