/*
 * Swipe-to-refresh handler that calls the read-log presenter's requestPage with 0, where load-more
 * passes the current item count.
 */
package app.readlog.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ReadLogFragment owner;

    public SwipeRefreshListener(ReadLogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        ReadLogFragment.presenterOf(owner).requestPage(0);
    }
}
