/*
 * Runnable that calls shareToWeChat on the bridge's callback, reading the callback when it runs.
 */
package app.web.bridge;

public class ShareWeChatTask implements Runnable {

    public final JsBridge.JsBridgeImpl bridge;

    public ShareWeChatTask(JsBridge.JsBridgeImpl bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.callback.shareToWeChat();
    }

}
