package app.rx;

import i.b.b.Disposable;
import i.b.d.Action;

/**
 * Adapts a Disposable to an Action so disposal can run as a callback.
 */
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
