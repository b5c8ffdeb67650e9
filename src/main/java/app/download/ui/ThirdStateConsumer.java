package app.download.ui;

import i.b.d.d_2;

public final class ThirdStateConsumer<T> implements d_2 {
    public final DownloadChoiceDialog owner;

    public ThirdStateConsumer(DownloadChoiceDialog downloadChoiceDialog) {
        this.owner = downloadChoiceDialog;
    }

    @Override
    public final void accept(Object unit) {
        // Runs performSelect with Select50Action; the emitted value is ignored.
        DownloadChoiceDialog.performSelect(this.owner, new Select50Action(this));
    }
}
