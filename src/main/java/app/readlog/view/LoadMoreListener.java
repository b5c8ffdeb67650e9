/*
 * On a load-more request, calls requestPage with the adapter's current item count, so 20 loaded
 * items give requestPage(20).
 */
package app.readlog.view;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final ReadLogFragment owner;

    public LoadMoreListener(ReadLogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMoreRequested() {
        ReadLogFragment.presenterOf(owner).requestPage(ReadLogFragment.adapterOf(owner).getData().size());
    }
}
