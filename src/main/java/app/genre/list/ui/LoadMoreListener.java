package app.genre.list.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final GenreListFragment owner;

    public LoadMoreListener(GenreListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMoreRequested() {
        // The offset is the adapter's book count, so the adapter holds the paging position.
        GenreListFragment.getViewModelOf(owner).loadPage(GenreListFragment.getAdapter(owner).getBookCount());
    }
}
