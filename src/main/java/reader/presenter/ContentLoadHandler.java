/*
 * Applies a book subscription to the presenter: its chapter ids are merged into selectedIds,
 * unitSubject is signalled, then the free-limit time and the whole-book flag are stored.
 */
package reader.presenter;

import app.model.BookSubscription;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.collections.ArraysKt;

public final class ContentLoadHandler implements Consumer<Object> {
    public final NovelReaderPresenter presenter;

    public ContentLoadHandler(NovelReaderPresenter novelReaderPresenter) {
        this.presenter = novelReaderPresenter;
    }

    @Override
    public void accept(Object obj) {
        BookSubscription bookSubscription = (BookSubscription) obj;
        NovelReaderPresenter novelReaderPresenter = this.presenter;
        // addAll merges ids, so chapters from earlier subscriptions stay selected.
        novelReaderPresenter.selectedIds.addAll(ArraysKt.toSet(bookSubscription.getChapterIds()));
        // The signal comes right after the ids are added but before expireTime and subscribed
        // change, so subscribers reacting to it see the new ids with the old expiry and flag.
        novelReaderPresenter.getUnitSubject().onNext(Unit.INSTANCE);
        novelReaderPresenter.expireTime = bookSubscription.getFreeLimitTime();
        novelReaderPresenter.setSubscribed(bookSubscription.getWholeSubscription());
    }
}
