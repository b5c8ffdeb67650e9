package app.download.ui;

import app.util.ToastUtils;
import io.reactivex.functions.Consumer;

public final class ToastConsumer implements Consumer<Object> {
    public final DownloadChoiceDialog owner;

    public ToastConsumer(DownloadChoiceDialog downloadChoiceDialog) {
        this.owner = downloadChoiceDialog;
    }

    @Override
    public final void accept(Object value) {
        // The value must be a String; once the toast has it, the dialog always closes.
        String str = (String) value;
        ToastUtils.showToast(this.owner.requireContext(), (CharSequence) str);
        this.owner.dismiss();
    }
}
