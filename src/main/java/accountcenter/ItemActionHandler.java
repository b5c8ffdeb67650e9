/*
 * Binds an AccountCenterFragment, fixed at construction in a public final field, to the
 * ConfigReceiver.ConfigListener type.
 */
package accountcenter;

import app.login.receiver.ConfigReceiver;

public final class ItemActionHandler implements ConfigReceiver.ConfigListener {

    public final AccountCenterFragment fragment;

    public ItemActionHandler(AccountCenterFragment presenter) {
        this.fragment = presenter;
    }
}
