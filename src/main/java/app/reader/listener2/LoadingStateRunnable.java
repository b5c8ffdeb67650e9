/*
 * Marks the reader content as shown, emits the presenter's pendingNotify flag on autoBuySubject,
 * sets the status layout to state 3 and ends loading.
 */
package app.reader.listener2;

import com.zalratec.view.ReaderActivity;

import reader.presenter.NovelReaderPresenter;

public final class LoadingStateRunnable implements Runnable {
    public final ReaderActivity activity;

    public LoadingStateRunnable(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public final void run() {
        ReaderActivity readerActivity = this.activity;
        // SubscribeStateConsumer reads contentShown to decide whether an error replaces the page,
        // so once this runs, later errors leave the pages visible.
        readerActivity.contentShown = true;
        NovelReaderPresenter novelReaderPresenter = readerActivity.viewModel;
        novelReaderPresenter.autoBuySubject.onNext(Boolean.valueOf(novelReaderPresenter.pendingNotify));
        readerActivity.statusLayout.setStatus(3);
        readerActivity.setLoading(false);
    }
}
