/*
 * Turns each pull-to-refresh gesture into a call to the comment page view model's refresh(). No
 * loading state is set here.
 */
package app.comment.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CommentPageFragment listFragment;

    public RefreshListener(CommentPageFragment commentPageFragment) {
        this.listFragment = commentPageFragment;
    }

    @Override
    public final void onRefresh() {
        this.listFragment.getMViewModel().refresh();
    }
}
