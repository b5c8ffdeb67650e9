/*
 * On each Unit event, passes a BindPhoneLambda wrapping this observer to the UserInfoFragment's
 * checkLogin. Nothing else happens here.
 */
package app.login.rx;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class RefreshOnEventObserver implements Consumer<Unit> {
    public final UserInfoFragment owner;

    public RefreshOnEventObserver(UserInfoFragment userInfoFragment) {
        this.owner = userInfoFragment;
    }

    @Override
    public final void accept(Unit unit) {
        this.owner.checkLogin(new BindPhoneLambda(this));
    }
}
