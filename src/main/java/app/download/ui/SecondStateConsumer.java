package app.download.ui;

import i.b.d.d_2;

public final class SecondStateConsumer<T> implements d_2 {
    public final DownloadChoiceDialog owner;

    public SecondStateConsumer(DownloadChoiceDialog downloadChoiceDialog) {
        this.owner = downloadChoiceDialog;
    }

    @Override
    public final void accept(Object unit) {
        // Runs performSelect with Select20Action; the emitted value is ignored.
        DownloadChoiceDialog.performSelect(this.owner, new Select20Action(this));
    }
}
