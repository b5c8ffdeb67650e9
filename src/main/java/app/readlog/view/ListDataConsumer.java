package app.readlog.view;

import io.reactivex.functions.Consumer;

public final class ListDataConsumer<T> implements Consumer {
    public final ReadLogPresenter owner;

    public ListDataConsumer(ReadLogPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        // Expects a PageState; it goes unchanged to the presenter's pageStates.
        PageState state = (PageState) obj;
        this.owner.pageStates.accept(state);
    }
}
