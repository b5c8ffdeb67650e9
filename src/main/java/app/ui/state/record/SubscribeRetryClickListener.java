/*
 * Retry click handler for the record list that shows the state layout's loading view first, then
 * calls the view model's refresh.
 */
package app.ui.state.record;

import android.view.View;

public final class SubscribeRetryClickListener implements View.OnClickListener {
    public SubscribeRetryClickListener(final RecordListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.mStateHelper.getLayout().showLoading();
        this.owner.mViewModel.refresh();
    }

    public final RecordListFragment owner;
}
