/*
 * On each Unit event, passes a NickNameLambda wrapping this observer to the UserInfoFragment's
 * checkLogin. Nothing else happens here.
 */
package app.login.rx;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class ReloadOnEventObserver implements Consumer<Unit> {
    public final UserInfoFragment owner;

    public ReloadOnEventObserver(UserInfoFragment userInfoFragment) {
        this.owner = userInfoFragment;
    }

    @Override
    public final void accept(Unit unit) {
        this.owner.checkLogin(new NickNameLambda(this));
    }
}
