/*
 * Runnable that passes the stored image URL to saveToPhotosAndOpenWx on the bridge's callback,
 * reading the callback only when it runs.
 */
package app.web.bridge;

public class SaveToPhotosTask implements Runnable {

    public final JsBridge.JsBridgeImpl bridge;
    public final String imageUrl;

    public SaveToPhotosTask(JsBridge.JsBridgeImpl bridge, String imageUrl) {
        this.bridge = bridge;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        bridge.callback.saveToPhotosAndOpenWx(imageUrl);
    }

}
