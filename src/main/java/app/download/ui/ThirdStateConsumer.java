/*
 * An RxJava consumer that runs the dialog's performSelect with a Select50Action on each value,
 * ignoring the value.
 */
package app.download.ui;

import io.reactivex.functions.Consumer;

public final class ThirdStateConsumer implements Consumer<Object> {
    public final DownloadChoiceDialog owner;

    public ThirdStateConsumer(DownloadChoiceDialog downloadChoiceDialog) {
        this.owner = downloadChoiceDialog;
    }

    @Override
    public final void accept(Object unit) {
        DownloadChoiceDialog.performSelect(this.owner, new Select50Action(this));
    }
}
