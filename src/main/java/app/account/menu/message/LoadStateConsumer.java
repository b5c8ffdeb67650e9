/*
 * Forwards each emitted LoadState to MessageFragment's page-status handling for the held fragment.
 */
package app.account.menu.message;

import app.main.LoadState;

import io.reactivex.functions.Consumer;

public final class LoadStateConsumer implements Consumer<LoadState> {

    public final MessageFragment presenter;

    public LoadStateConsumer(MessageFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(LoadState state) {
        // A null state is dropped, so applyPageStatus only ever gets one of the enum's values.
        if (state == null) return;
        MessageFragment.Companion.applyPageStatus(presenter, state);
    }
}
