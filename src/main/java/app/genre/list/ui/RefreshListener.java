/*
 * On swipe refresh, shows the fragment's loading state and reloads from offset 0, whereas
 * load-more continues from the adapter's book count.
 */
package app.genre.list.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GenreListFragment owner;

    @Override
    public final void onRefresh() {
        GenreListFragment.showLoadingState(owner);
        GenreListFragment.getViewModelOf(owner).loadPage(0);
    }

    public RefreshListener(GenreListFragment owner) {
        this.owner = owner;
    }
}
