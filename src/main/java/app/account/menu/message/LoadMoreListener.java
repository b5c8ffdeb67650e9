/*
 * Feeds the adapter's load-more requests into the view model as an offset-based page request.
 */
package app.account.menu.message;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final MessageFragment presenter;

    public LoadMoreListener(MessageFragment presenter) {
        this.presenter = presenter;
    }

    /**
     * Called by BaseQuickAdapter when the list nears its end; with 20 items already in the
     * adapter, this calls loadMessages(20).
     */
    @Override
    public final void onLoadMoreRequested() {
        // the next page starts after the items already shown
        presenter.getMViewModel().loadMessages(presenter.getMAdapter().getData().size());
    }
}
