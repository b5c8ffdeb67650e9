/*
 * Publishes a loaded ContentItem on the presenter's content subject and then sets the page state
 * to Idle, so content subscribers receive the item before the page state reports that loading has
 * ended.
 */
package reader.presenter;

import app.state.ViewState;
import app.reader.util.ContentItem;
import io.reactivex.functions.Consumer;

public final class SubscriptionStateHandler implements Consumer<Object> {
    public final NovelReaderPresenter presenter;

    public SubscriptionStateHandler(NovelReaderPresenter novelReaderPresenter) {
        this.presenter = novelReaderPresenter;
    }

    @Override
    public void accept(Object obj) {
        ContentItem item = (ContentItem) obj;
        NovelReaderPresenter novelReaderPresenter = this.presenter;
        novelReaderPresenter.getContentSubject().onNext(item);
        novelReaderPresenter.pageStateSubject.onNext(ViewState.Idle.INSTANCE);
    }
}
