package app.download.ui;

import b.w.V;
import i.b.d.d_2;

public final class ToastConsumer<T> implements d_2 {
    public final DownloadChoiceDialog owner;

    public ToastConsumer(DownloadChoiceDialog downloadChoiceDialog) {
        this.owner = downloadChoiceDialog;
    }

    @Override
    public final void accept(Object value) {
        // The value must be a String; once V.a has it, the dialog always closes.
        String str = (String) value;
        V.a(this.owner.requireContext(), (CharSequence) str);
        this.owner.dismissInternal(false);
    }
}
