package accountcenter;

import i.b.d.Consumer;

import kotlin.Unit;

public final class CommentConsumer<T> implements Consumer<Unit> {

    public final AccountCenterFragment presenter;

    public CommentConsumer(AccountCenterFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Unit unit) {
        // Each emitted Unit hands OpenPayPage to requireLogin rather than running it directly.
        AccountCenterFragment.requireLogin(presenter, new OpenPayPage(this));
    }
}
