/*
 * Retry handler: it resets the status layout to state 0, disposes the presenter's current
 * subscriptions, then calls subscribe so loading starts again.
 */
package app.reader.listener2;

import android.view.View;

import com.zalratec.view.ReaderActivity;

public final class RetryClickListener implements View.OnClickListener {
    public final ReaderActivity activity;

    public RetryClickListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.statusLayout.setStatus(0);
        this.activity.viewModel.disposables.dispose();
        this.activity.viewModel.subscribe();
    }
}
