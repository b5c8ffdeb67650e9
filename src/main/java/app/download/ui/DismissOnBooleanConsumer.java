package app.download.ui;

import i.b.d.d_2;

public final class DismissOnBooleanConsumer<T> implements d_2 {
    public final DownloadManagerFragment owner;

    public DismissOnBooleanConsumer(DownloadManagerFragment downloadManagerFragment) {
        this.owner = downloadManagerFragment;
    }

    @Override
    public final void accept(Object bool) {
        // The Boolean is ignored; every emission dismisses through the view model.
        DownloadManagerFragment.getViewModel(this.owner).dismiss();
    }
}
