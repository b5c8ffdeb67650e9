package app.refresh;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import app.reader.listener.PageRefreshCallback;

/**
 * Order matters: set the layout state first, then notify the page, then switch the header to
 * loading.
 */
public class RefreshFinishedListener implements PullToRefreshLayout.a_2 {
    public final PullToRefreshLayout layout;

    public RefreshFinishedListener(PullToRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess() {
        PullToRefreshLayout.a(layout, true);
        // A non-null listener must be a PageRefreshCallback, or the cast throws.
        if (PullToRefreshLayout.a(layout) != null) {
            ((PageRefreshCallback) PullToRefreshLayout.a(layout)).refresh();
        }
        PullToRefreshLayout.b(layout).showLoading();
    }
}
