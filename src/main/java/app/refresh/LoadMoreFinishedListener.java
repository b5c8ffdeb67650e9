/*
 * Runs once the footer has opened. It flags load-more as active, calls loadMore on the listener,
 * which must be a PageRefreshCallback or the cast fails, and then shows the footer's loading
 * state.
 */
package app.refresh;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import app.reader.listener.PageRefreshCallback;

public class LoadMoreFinishedListener implements PullToRefreshLayout.AnimListener {
    public final PullToRefreshLayout layout;

    public LoadMoreFinishedListener(PullToRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess() {
        layout.isLoadMore = true;
        if (layout.refreshListener != null) {
            ((PageRefreshCallback) layout.refreshListener).loadMore();
        }
        layout.mFooterView.loading();
    }
}
