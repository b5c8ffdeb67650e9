package app.ui.tabs.download;

import i.b.d.d_2;

public final class DismissConsumer<T> implements d_2 {
    public final DownloadFragment fragment;

    public DismissConsumer(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        // The Boolean value is ignored; any emission dismisses the loading dialog.
        Boolean it = (Boolean) o;
        DownloadFragment.getLoadingDialog(this.fragment).dismiss();
    }
}
