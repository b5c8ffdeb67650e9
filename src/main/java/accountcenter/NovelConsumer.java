/*
 * Reacts to each Unit emission by handing the held AccountCenterFragment and a new OpenH5Page,
 * built around this consumer, to AccountCenterFragment.requireLogin.
 */
package accountcenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class NovelConsumer implements Consumer<Unit> {

    public final AccountCenterFragment presenter;

    public NovelConsumer(AccountCenterFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Unit unit) {
        AccountCenterFragment.requireLogin(presenter, new OpenH5Page(this));
    }
}
