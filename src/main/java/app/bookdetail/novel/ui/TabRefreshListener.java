package app.bookdetail.novel.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class TabRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RankingListFragment owner;

    @Override
    public final void onRefresh() {
        // This runs the same steps as TabClickListener, so a swipe and a retry tap reload in
        // the same way.
        RankingListFragment.showLoading(owner);
        RankingListFragment.getListViewModelOf(owner).loadRankingList();
    }

    public TabRefreshListener(RankingListFragment owner) {
        this.owner = owner;
    }
}
