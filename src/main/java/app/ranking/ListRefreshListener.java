package app.ranking;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.secondary.ComicFeedPresenter;

public final class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RankingFragment owner;

    @Override
    public final void onRefresh() {
        ComicFeedPresenter viewModel = RankingFragment.viewModelOf(owner);
        // disposables is cleared before onStart, so subscriptions still held there are disposed
        // before the new load starts.
        viewModel.getDisposables().clear();
        viewModel.onStart();
    }

    public ListRefreshListener(RankingFragment owner) {
        this.owner = owner;
    }
}
