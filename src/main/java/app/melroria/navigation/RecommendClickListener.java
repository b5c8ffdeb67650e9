/*
 * Click handler that shows the state view's loading display with an empty message, then reloads
 * the list for the section currently held in AppConfig.section.
 */
package app.melroria.navigation;

import android.view.View;

import config.AppConfig;

public final class RecommendClickListener implements View.OnClickListener {
    public final NavigationListFragment owner;

    public RecommendClickListener(NavigationListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NavigationListFragment.stateViewOf(owner).showLoading("");
        NavigationListFragment.viewModelOf(owner).reloadList(AppConfig.section);
    }
}
