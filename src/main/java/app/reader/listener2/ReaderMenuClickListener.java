/*
 * Click handler that calls toggle on the reader's controller view each time its view is clicked.
 */
package app.reader.listener2;

import android.view.View;

import com.zalratec.view.ReaderActivity;

public final class ReaderMenuClickListener implements View.OnClickListener {
    public final ReaderActivity activity;

    public ReaderMenuClickListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.controllerView.toggle();
    }
}
