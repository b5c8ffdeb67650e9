package app.bookdetail.novel.ui;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final RankingListFragment owner;

    @Override
    public final void onClick(View view) {
        // Order matters here: the loading view first, then loadRankingList().
        // TabRefreshListener keeps the same order.
        RankingListFragment.showLoading(owner);
        RankingListFragment.getListViewModelOf(owner).loadRankingList();
    }

    public TabClickListener(RankingListFragment owner) {
        this.owner = owner;
    }
}
