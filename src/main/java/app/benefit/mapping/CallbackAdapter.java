/*
 * Listener for the sync receiver that keeps a reference to the welfare fragment it was built for.
 */
package app.benefit.mapping;

import app.login.receiver.SyncReceiver;

public final class CallbackAdapter implements SyncReceiver.SyncListener {
    public final WelfareFragment fragment;

    public CallbackAdapter(WelfareFragment welfareFragment) {
        this.fragment = welfareFragment;
    }
}
