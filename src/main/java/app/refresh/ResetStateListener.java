/*
 * Runs after a collapse animation. In mode 10 it clears the refresh flag and returns the header to
 * normal; any other mode does the same for the load-more flag and the footer.
 */
package app.refresh;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class ResetStateListener implements PullToRefreshLayout.AnimListener {
    public final PullToRefreshLayout layout;
    public final int mode;

    public ResetStateListener(PullToRefreshLayout layout, int mode) {
        this.layout = layout;
        this.mode = mode;
    }

    @Override
    public void onSuccess() {
        if (mode == 10) {
            layout.isRefresh = false;
            layout.mHeaderView.normal();
        } else {
            layout.isLoadMore = false;
            layout.mFooterView.normal();
        }
    }
}
