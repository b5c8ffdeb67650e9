package app.reward.log;

import android.view.View;

/**
 * Retry click handler that shows the state layout's loading view, then restarts loading by calling
 * the view model's loadLog with 0.
 */
public final class RewardLogRetryClickListener implements View.OnClickListener {
    public RewardLogRetryClickListener(final RewardLogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.getMStateHelper().getLayout().showLoading();
        this.owner.getMViewModel().loadLog(0);
    }

    public final RewardLogFragment owner;
}
