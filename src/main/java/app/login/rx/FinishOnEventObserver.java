/*
 * On each Unit event, passes a LoginLambda wrapping this observer to the fragment's checkLogin. It
 * then finishes the host activity as soon as that call returns.
 */
package app.login.rx;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class FinishOnEventObserver implements Consumer<Unit> {
    public final UserInfoFragment owner;

    public FinishOnEventObserver(UserInfoFragment userInfoFragment) {
        this.owner = userInfoFragment;
    }

    @Override
    public final void accept(Unit unit) {
        this.owner.checkLogin(new LoginLambda(this));
        this.owner.requireActivity().finish();
    }
}
