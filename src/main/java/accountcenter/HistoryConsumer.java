/*
 * Reacts to each Unit emission by handing the held AccountCenterFragment and a new OpenMessages,
 * built around this consumer, to AccountCenterFragment.requireLogin.
 */
package accountcenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class HistoryConsumer implements Consumer<Unit> {

    public final AccountCenterFragment presenter;

    public HistoryConsumer(AccountCenterFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Unit unit) {
        AccountCenterFragment.requireLogin(presenter, new OpenMessages(this));
    }
}
