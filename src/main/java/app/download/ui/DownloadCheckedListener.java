/*
 * Handles the download manager's edit-mode switch. Each change toggles the adapter's edit mode and
 * clears the select-status check. It then shows the edit operations view when the switch turns on
 * and hides it when it turns off.
 */
package app.download.ui;

import android.widget.CompoundButton;

import app.util.ToastUtils;

public final class DownloadCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DownloadManagerFragment owner;

    public DownloadCheckedListener(DownloadManagerFragment downloadManagerFragment) {
        this.owner = downloadManagerFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both directions toggle the adapter's edit mode and uncheck the select-status view first.
        DownloadManagerFragment.getAdapter(this.owner).toggleEditMode();
        DownloadManagerFragment.getOpSelectStatusView(this.owner).setChecked(false);
        // toggleEditMode takes no argument, so the adapter's mode matches isChecked only while
        // every checked change reaches this listener exactly once.
        if (isChecked) {
            ToastUtils.showView(DownloadManagerFragment.getEditOpView(this.owner));
        } else {
            ToastUtils.hideView(DownloadManagerFragment.getEditOpView(this.owner));
        }
    }
}
