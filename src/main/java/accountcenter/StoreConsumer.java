/*
 * Reacts to each Unit emission by handing the held AccountCenterFragment and a new OpenPremium,
 * built around this consumer, to AccountCenterFragment.requireLogin.
 */
package accountcenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class StoreConsumer implements Consumer<Unit> {

    public final AccountCenterFragment presenter;

    public StoreConsumer(AccountCenterFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Unit unit) {
        AccountCenterFragment.requireLogin(presenter, new OpenPremium(this));
    }
}
