/*
 * An Action that disposes the wrapped Disposable when run, so a disposal can be passed anywhere an
 * Action is accepted.
 */
package app.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

public final class DisposeRunnable implements Action {

    public final Disposable disposable;

    public DisposeRunnable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public final void run() {
        this.disposable.dispose();
    }
}
