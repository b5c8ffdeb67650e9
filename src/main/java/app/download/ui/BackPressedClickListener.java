/*
 * On click, asks the download manager fragment's activity to handle a back press. requireActivity
 * throws if the fragment is detached.
 */
package app.download.ui;

import android.view.View;

public final class BackPressedClickListener implements View.OnClickListener {
    public final DownloadManagerFragment owner;

    public BackPressedClickListener(DownloadManagerFragment downloadManagerFragment) {
        this.owner = downloadManagerFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.requireActivity().onBackPressed();
    }
}
