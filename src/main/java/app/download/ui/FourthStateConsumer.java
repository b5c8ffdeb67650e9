package app.download.ui;

import i.b.d.d_2;

public final class FourthStateConsumer<T> implements d_2 {
    public final DownloadChoiceDialog owner;

    public FourthStateConsumer(DownloadChoiceDialog downloadChoiceDialog) {
        this.owner = downloadChoiceDialog;
    }

    @Override
    public final void accept(Object unit) {
        // Runs performSelect with SelectedIdsAction; the emitted value is ignored.
        DownloadChoiceDialog.performSelect(this.owner, new SelectedIdsAction(this));
    }
}
