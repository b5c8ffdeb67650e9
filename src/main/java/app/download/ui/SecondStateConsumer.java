/*
 * An RxJava consumer that runs the dialog's performSelect with a Select20Action on each value,
 * ignoring the value.
 */
package app.download.ui;

import io.reactivex.functions.Consumer;

public final class SecondStateConsumer implements Consumer<Object> {
    public final DownloadChoiceDialog owner;

    public SecondStateConsumer(DownloadChoiceDialog downloadChoiceDialog) {
        this.owner = downloadChoiceDialog;
    }

    @Override
    public final void accept(Object unit) {
        DownloadChoiceDialog.performSelect(this.owner, new Select20Action(this));
    }
}
