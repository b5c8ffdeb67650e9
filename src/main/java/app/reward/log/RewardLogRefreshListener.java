package app.reward.log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * On a swipe-to-refresh gesture, switches the fragment's state layout to its loading view first
 * and then asks the fragment to reset its list.
 */
public final class RewardLogRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public RewardLogRefreshListener(final RewardLogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        this.owner.getMStateHelper().getLayout().showLoading();
        this.owner.resetList();
    }

    public final RewardLogFragment owner;
}
