/*
 * Runnable that calls shareToQQ on the bridge's callback, reading the callback when it runs.
 */
package app.web.bridge;

public class ShareQQTask implements Runnable {

    public final JsBridge.JsBridgeImpl bridge;

    public ShareQQTask(JsBridge.JsBridgeImpl bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.callback.shareToQQ();
    }

}
