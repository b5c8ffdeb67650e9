/*
 * Retry-click handler that shows the state layout's loading display, disposes the subscriptions
 * the presenter holds in its disposables, then restarts loading through onStart.
 */
package app.ranking;

import android.view.View;

import app.data.secondary.ComicFeedPresenter;

public final class ListClickListener implements View.OnClickListener {
    public final RankingFragment owner;

    @Override
    public final void onClick(View view) {
        RankingFragment.stateHelperOf(owner).getLayout().showLoading();
        RankingFragment.viewModelOf(owner).getDisposables().clear();
        ComicFeedPresenter viewModel = RankingFragment.viewModelOf(owner);
        viewModel.getDisposables().clear();
        // onStart runs only after the clear, so the new load begins with no earlier subscription
        // still held in disposables.
        viewModel.onStart();
    }

    public ListClickListener(RankingFragment owner) {
        this.owner = owner;
    }
}
