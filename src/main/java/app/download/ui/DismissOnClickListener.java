/*
 * A click listener that dismisses the download choice dialog. It behaves the same as
 * CloseClickListener.
 */
package app.download.ui;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final DownloadChoiceDialog owner;

    public DismissOnClickListener(DownloadChoiceDialog downloadChoiceDialog) {
        this.owner = downloadChoiceDialog;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
