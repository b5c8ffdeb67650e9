/*
 * Runnable that opens LoginActivity from the fragment held by the bridge's callback. It starts it
 * for a result with request code 100, so that fragment receives the outcome.
 */
package app.web.bridge;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.refresh.listener.WebFragment;

import com.norleren.comic.app.component.authorization.LoginActivity;

public class LoginTask implements Runnable {

    public final JsBridge.JsBridgeImpl bridge;

    public LoginTask(JsBridge.JsBridgeImpl bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // Throws ClassCastException unless bridge.callback is a WebFragment.WebBridgeCallback.
        Fragment fragment = ((WebFragment.WebBridgeCallback)bridge.callback).fragment;
        Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
        fragment.startActivityForResult(intent, 100);
    }

}
