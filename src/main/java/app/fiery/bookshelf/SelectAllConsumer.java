package app.fiery.bookshelf;

import io.reactivex.functions.Consumer;

public final class SelectAllConsumer<T> implements Consumer {
    public final BaseShelfFragment fragment;

    public SelectAllConsumer(BaseShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        // A null count still checks the box when the list is empty; a non-Integer value throws
        // ClassCastException.
        Integer it = (Integer) o;
        // Checked when every item is selected, or when the list is empty
        this.fragment.getSelectAllCheckBox().setChecked((it != null && it.intValue() == this.fragment.getAdapter().getData().size()) || this.fragment.getAdapter().getData().size() == 0);
    }
}
