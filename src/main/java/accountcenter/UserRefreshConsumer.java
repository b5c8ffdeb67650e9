package accountcenter;

import i.b.d.Consumer;

import kotlin.Unit;

public final class UserRefreshConsumer<T> implements Consumer<Unit> {

    public final AccountCenterFragment presenter;

    public UserRefreshConsumer(AccountCenterFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Unit unit) {
        // Each emission hands OpenUserInfoAction to requireLogin rather than running it directly.
        AccountCenterFragment.requireLogin(presenter, new OpenUserInfoAction(this));
    }
}
