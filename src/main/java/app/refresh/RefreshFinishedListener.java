/*
 * Runs once the header has opened. It flags refresh as active, calls refresh on the listener,
 * which must be a PageRefreshCallback or the cast fails, and then shows the header's loading
 * state.
 */
package app.refresh;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import app.reader.listener.PageRefreshCallback;

public class RefreshFinishedListener implements PullToRefreshLayout.AnimListener {
    public final PullToRefreshLayout layout;

    public RefreshFinishedListener(PullToRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess() {
        layout.isRefresh = true;
        if (layout.refreshListener != null) {
            ((PageRefreshCallback) layout.refreshListener).refresh();
        }
        layout.mHeaderView.loading();
    }
}
