/*
 * An RxJava consumer that runs the dialog's performSelect with a SelectedIdsAction on each value,
 * ignoring the value.
 */
package app.download.ui;

import io.reactivex.functions.Consumer;

public final class FourthStateConsumer implements Consumer<Object> {
    public final DownloadChoiceDialog owner;

    public FourthStateConsumer(DownloadChoiceDialog downloadChoiceDialog) {
        this.owner = downloadChoiceDialog;
    }

    @Override
    public final void accept(Object unit) {
        DownloadChoiceDialog.performSelect(this.owner, new SelectedIdsAction(this));
    }
}
