/*
 * Rx consumer that casts each item to ContentItem and emits it on the presenter's content subject,
 * changing no other state.
 */
package reader.presenter;

import app.reader.util.ContentItem;
import io.reactivex.functions.Consumer;

public final class ReaderStateHandler implements Consumer<Object> {
    public final NovelReaderPresenter presenter;

    public ReaderStateHandler(NovelReaderPresenter novelReaderPresenter) {
        this.presenter = novelReaderPresenter;
    }

    @Override
    public void accept(Object obj) {
        this.presenter.getContentSubject().onNext((ContentItem) obj);
    }
}
