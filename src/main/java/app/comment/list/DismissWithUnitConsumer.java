package app.comment.list;

import i.b.d.d_2;

/**
 * Closes the dialog on every emitted item; the item itself is ignored.
 */
public final class DismissWithUnitConsumer<T> implements d_2 {
    public final CommentEditDialog dialog;

    public DismissWithUnitConsumer(CommentEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object unit) {
        this.dialog.dismiss();
    }
}
