/*
 * When the adapter asks for more rows, pushes the number of rows already in the fragment's adapter
 * into the view model's pageSubject.
 */
package app.reward.batch;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public LoadMoreListener(final BatchSubscribeLogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMoreRequested() {
        BatchSubscribeLogViewModel viewModel = BatchSubscribeLogFragment.getViewModelOf(this.owner);
        // The value sent is the current row count, e.g. 20 loaded rows emit 20.
        int size = BatchSubscribeLogFragment.getAdapter(this.owner).getData().size();
        viewModel.pageSubject.onNext(Integer.valueOf(size));
    }

    public final BatchSubscribeLogFragment owner;
}
