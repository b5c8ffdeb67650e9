/*
 * Requests the next page for AppConfig.section, using the adapter's current item count as the
 * offset; with 20 items shown, loadList receives 20, so the adapter data holds the paging
 * position.
 */
package app.melroria.navigation;

import com.chad.library.adapter.base.BaseQuickAdapter;

import config.AppConfig;

public final class RecommendLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final NavigationListFragment owner;

    public RecommendLoadMoreListener(NavigationListFragment owner) {
        this.owner = owner;
    }


    @Override
    public final void onLoadMoreRequested() {
        NavigationListFragment.viewModelOf(owner).loadList(AppConfig.section,
                NavigationListFragment.adapterOf(owner).getData().size());
    }
}
