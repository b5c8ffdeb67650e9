package app.reward.log;

import app.main.LoadState;

import io.reactivex.functions.Consumer;

/**
 * Passes each LoadState emitted by an Rx stream to the fragment's handleLoadState; a null value is
 * dropped, so the fragment only receives non-null states.
 */
public final class RewardLogStateConsumer<T> implements Consumer<LoadState> {
    public RewardLogStateConsumer(final RewardLogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(LoadState it) {
        if (it != null) {
            this.owner.handleLoadState(it);
        }
    }

    public final RewardLogFragment owner;
}
