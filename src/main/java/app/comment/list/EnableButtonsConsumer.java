package app.comment.list;

import i.b.d.d_2;

public final class EnableButtonsConsumer<T> implements d_2 {
    public final CommentEditDialog dialog;

    public EnableButtonsConsumer(CommentEditDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Turns the submit and input views back on after any result; the value is never inspected.
     */
    @Override
    public final void accept(Object resource) {
        CommentEditDialog.getSubmitView(this.dialog).setEnabled(true);
        CommentEditDialog.getInputView(this.dialog).setEnabled(true);
    }
}
