/*
 * Handles cancelling a dialog over the reader: during a load it ends loading and sets the status
 * layout to state 3, otherwise it finishes the activity.
 */
package app.reader.listener2;

import android.content.DialogInterface;

import com.zalratec.view.ReaderActivity;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final ReaderActivity activity;

    public CancelDialogListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.activity.isLoading()) {
            this.activity.setLoading(false);
            this.activity.statusLayout.setStatus(3);
        } else {
            this.activity.finish();
        }
    }
}
