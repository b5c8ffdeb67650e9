/*
 * On each login change, clears the reader preference flags and then sends the login-fragment
 * broadcast for the main activity.
 */
package app.main;

import app.login.receiver.LoginReceiver;
import app.reader.util.ReaderPrefs;
import app.adapter.UserBroadcastKt;

import com.norleren.comic.app.MainActivity;

public final class MainInitCallback implements LoginReceiver.LoginListener {

    public final MainActivity activity;

    public MainInitCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onLoginChanged() {
        // Flags are reset before the broadcast goes out, so whatever reacts to it already sees the
        // cleared flags.
        ReaderPrefs.resetFlags();
        UserBroadcastKt.sendLoginFragment(activity);
    }
}
