/*
 * Runnable that calls shareToAll on the bridge's callback, reading the callback when it runs.
 */
package app.web.bridge;

public class ShareAllTask implements Runnable {

    public final JsBridge.JsBridgeImpl bridge;

    public ShareAllTask(JsBridge.JsBridgeImpl bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.callback.shareToAll();
    }

}
