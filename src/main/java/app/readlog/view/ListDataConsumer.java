package app.readlog.view;

import io.reactivex.functions.Consumer;

public final class ListDataConsumer<T> implements Consumer {
    public final ReadLogViewModel owner;

    public ListDataConsumer(ReadLogViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        // Expects a PageState; it goes unchanged to the view model's mHistory.
        PageState state = (PageState) obj;
        this.owner.mHistory.onNext(state);
    }
}
