package app.login.rx;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class ReloadOnEventObserver<T> implements Consumer<Unit> {
    public final UserInfoFragment owner;

    public ReloadOnEventObserver(UserInfoFragment userInfoFragment) {
        this.owner = userInfoFragment;
    }

    @Override
    public final void accept(Unit unit) {
        // Each event hands requireLogin a NickNameLambda wrapping this observer.
        UserInfoFragment.requireLogin(this.owner, new NickNameLambda(this));
    }
}
