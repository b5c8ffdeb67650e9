/*
 * Each Unit event on the Rx stream makes the record list fragment call requestRefresh; the event
 * value is ignored.
 */
package app.ui.state.record;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class SubscribeLoadCallback implements Consumer<Unit> {
    public SubscribeLoadCallback(final RecordListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Unit unit) {
        this.owner.requestRefresh();
    }

    public final RecordListFragment owner;
}
