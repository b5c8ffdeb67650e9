/*
 * Runnable that passes three payment arguments, unchanged and in order, to startWechatPay on the
 * bridge's callback. It reads the callback when it runs, not when it is created.
 */
package app.web.bridge;

public class WechatPayTask implements Runnable {

    public final JsBridge.JsBridgeImpl bridge;
    public final String arg1;
    public final String arg2;
    public final String arg3;

    public WechatPayTask(JsBridge.JsBridgeImpl bridge, String s1, String s2, String s3) {
        this.bridge = bridge;
        this.arg1 = s1;
        this.arg2 = s2;
        this.arg3 = s3;
    }

    @Override
    public void run() {
        bridge.callback.startWechatPay(arg1, arg2, arg3);
    }

}
