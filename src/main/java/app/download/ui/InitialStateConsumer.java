/*
 * An RxJava consumer that runs the dialog's performSelect with a Select10Action on each value,
 * ignoring the value.
 */
package app.download.ui;

import io.reactivex.functions.Consumer;

public final class InitialStateConsumer implements Consumer<Object> {
    public final DownloadChoiceDialog owner;

    public InitialStateConsumer(DownloadChoiceDialog downloadChoiceDialog) {
        this.owner = downloadChoiceDialog;
    }

    @Override
    public final void accept(Object unit) {
        DownloadChoiceDialog.performSelect(this.owner, new Select10Action(this));
    }
}
