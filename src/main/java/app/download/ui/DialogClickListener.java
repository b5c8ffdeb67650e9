/*
 * The confirm click for the download alert dialog. It runs the dialog's optional confirm listener
 * with the clicked view, then closes the dialog.
 */
package app.download.ui;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final DownloadAlertDialog owner;

    public DialogClickListener(DownloadAlertDialog downloadAlertDialog) {
        this.owner = downloadAlertDialog;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener confirmListener = this.owner.getConfirmListener();
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
        // The dialog closes even when no confirm listener is set. It closes after the listener
        // returns, so an exception from the listener skips the dismiss.
        this.owner.dismiss();
    }
}
