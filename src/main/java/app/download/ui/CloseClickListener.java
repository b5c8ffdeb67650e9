/*
 * A click listener that dismisses the download choice dialog. It behaves the same as
 * DismissOnClickListener.
 */
package app.download.ui;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final DownloadChoiceDialog owner;

    public CloseClickListener(DownloadChoiceDialog downloadChoiceDialog) {
        this.owner = downloadChoiceDialog;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
