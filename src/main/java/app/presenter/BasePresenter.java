/*
 * Gives every presenter subclass a shared CompositeDisposable on top of the default
 * PresenterContract life-cycle calls.
 */
package app.presenter;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter implements PresenterContract
{
    public final CompositeDisposable disposables = new CompositeDisposable();

}
