/*
 * A click listener that dismisses the download confirm dialog, ignoring which view was clicked.
 */
package app.download.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final DownloadConfirmDialog dialog;

    public DismissClickListener(DownloadConfirmDialog downloadConfirmDialog) {
        this.dialog = downloadConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
