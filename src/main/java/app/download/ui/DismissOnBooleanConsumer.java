/*
 * An RxJava consumer that closes the download manager fragment's loading dialog on each value. The
 * value is ignored.
 */
package app.download.ui;

import io.reactivex.functions.Consumer;

public final class DismissOnBooleanConsumer implements Consumer<Object> {
    public final DownloadManagerFragment owner;

    public DismissOnBooleanConsumer(DownloadManagerFragment downloadManagerFragment) {
        this.owner = downloadManagerFragment;
    }

    @Override
    public final void accept(Object bool) {
        DownloadManagerFragment.getLoadingDialog(this.owner).dismiss();
    }
}
