package app.refresh;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

/**
 * Returns the header (mode 10) or the footer (any other mode) to idle, clearing the layout state
 * first.
 */
public class ResetStateListener implements PullToRefreshLayout.a_2 {
    public final PullToRefreshLayout layout;
    public final int mode;

    public ResetStateListener(PullToRefreshLayout layout, int mode) {
        this.layout = layout;
        this.mode = mode;
    }

    @Override
    public void onSuccess() {
        if (mode == 10) {
            PullToRefreshLayout.a(layout, false);
            PullToRefreshLayout.b(layout).showIdle();
        } else {
            PullToRefreshLayout.b(layout, false);
            PullToRefreshLayout.c(layout).showIdle();
        }
    }
}
