/*
 * Rx consumer that dismisses the fragment's loading dialog on each Boolean it receives, whatever
 * its value.
 */
package app.ui.tabs.download;

import io.reactivex.functions.Consumer;

public final class DismissConsumer implements Consumer {
    public final DownloadFragment fragment;

    public DismissConsumer(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        Boolean it = (Boolean) o;
        this.fragment.getMLoadingDialog().dismiss();
    }
}
