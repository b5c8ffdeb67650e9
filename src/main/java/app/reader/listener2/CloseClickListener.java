/*
 * Click handler that ends the reader by calling finish on the activity it was built with whenever
 * its view is tapped.
 */
package app.reader.listener2;

import android.view.View;

import com.zalratec.view.ReaderActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final ReaderActivity activity;

    public CloseClickListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
