/*
 * Runnable that calls openAppMarket on the bridge's callback, reading the callback when it runs.
 */
package app.web.bridge;

public class OpenMarketTask implements Runnable {

    public final JsBridge.JsBridgeImpl bridge;

    public OpenMarketTask(JsBridge.JsBridgeImpl bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.callback.openAppMarket();
    }

}
