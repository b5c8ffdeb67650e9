/*
 * An RxJava consumer that turns the edit dialog's submit view and input view back on for each
 * value. The value itself is never read.
 */
package app.comment.list;

import io.reactivex.functions.Consumer;

public final class EnableButtonsConsumer<T> implements Consumer {
    public final CommentEditDialog dialog;

    public EnableButtonsConsumer(CommentEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object resource) {
        this.dialog.getSubmitView().setEnabled(true);
        this.dialog.getInputView().setEnabled(true);
    }
}
