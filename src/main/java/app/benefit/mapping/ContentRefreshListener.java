/*
 * Swipe-to-refresh listener for the welfare fragment that asks the fragment's view model to reload
 * its data.
 */
package app.benefit.mapping;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ContentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WelfareFragment fragment;

    public ContentRefreshListener(WelfareFragment welfareFragment) {
        this.fragment = welfareFragment;
    }

    @Override
    public final void onRefresh() {
        // The spinner is turned off at once rather than when the reload finishes, so the gesture
        // never leaves it spinning.
        WelfareFragment.getRefreshLayout(this.fragment).setRefreshing(false);
        WelfareFragment.getViewModel(this.fragment).refresh();
    }
}
