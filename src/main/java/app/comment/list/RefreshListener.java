package app.comment.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CommentListFragment2 listFragment;

    public RefreshListener(CommentListFragment2 commentListFragment2) {
        this.listFragment = commentListFragment2;
    }

    @Override
    public final void onRefresh() {
        this.listFragment.getMViewModel().refresh();
    }
}
