/*
 * Runnable that passes the message text taken from the page's JSON to showMessageToast on the
 * bridge's callback, reading the callback when it runs.
 */
package app.web.bridge;

public class ShowToastTask implements Runnable {

    public final JsBridge.JsBridgeImpl bridge;
    public final String message;

    public ShowToastTask(JsBridge.JsBridgeImpl bridge, String message) {
        this.bridge = bridge;
        this.message = message;
    }

    @Override
    public void run() {
        bridge.callback.showMessageToast(message);
    }

}
