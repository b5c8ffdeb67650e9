package accountcenter;

import i.b.d.Consumer;

import kotlin.Unit;

public final class StoreConsumer<T> implements Consumer<Unit> {

    public final AccountCenterFragment presenter;

    public StoreConsumer(AccountCenterFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Unit unit) {
        // Each emitted Unit hands OpenPremium to requireLogin rather than running it directly.
        AccountCenterFragment.requireLogin(presenter, new OpenPremium(this));
    }
}
