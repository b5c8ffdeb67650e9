/*
 * An RxJava consumer that closes the comment edit dialog on each value it receives, whatever that
 * value is.
 */
package app.comment.list;

import io.reactivex.functions.Consumer;

public final class DismissWithUnitConsumer<T> implements Consumer {
    public final CommentEditDialog dialog;

    public DismissWithUnitConsumer(CommentEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object unit) {
        this.dialog.dismiss();
    }
}
