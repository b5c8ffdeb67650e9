package app.download.ui;

import com.dalnetec.i18n.app.R;

public final class PauseAllRunnable implements Runnable {
    public final RefreshAfterDelayAction owner;

    public PauseAllRunnable(RefreshAfterDelayAction refreshAfterDelayAction) {
        this.owner = refreshAfterDelayAction;
    }

    @Override
    public final void run() {
        // The presenter's download queue starts first; the button label is then set to the download_pause_all string.
        DownloadManagerFragment.presenterOf(this.owner.getFragment()).startDownloadQueue();
        DownloadManagerFragment.getButton(this.owner.getFragment()).setText(this.owner.getFragment().getString(R.string.download_pause_all));
    }
}
