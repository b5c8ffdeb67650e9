/*
 * Swipe handler that reloads the list for AppConfig.section; unlike the click handler, it does not
 * show the state view's loading display first.
 */
package app.melroria.navigation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import config.AppConfig;

public final class RecommendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final NavigationListFragment owner;

    public RecommendRefreshListener(NavigationListFragment owner) {
        this.owner = owner;
    }


    @Override
    public final void onRefresh() {
        NavigationListFragment.viewModelOf(owner).reloadList(AppConfig.section);
    }
}
