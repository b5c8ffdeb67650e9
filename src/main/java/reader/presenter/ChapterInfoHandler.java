/*
 * Applies a loaded reading history to the presenter: its subscribed flag sets auto-buy,
 * pendingNotify is derived from the book's times, then the history is published on bookSubject.
 */
package reader.presenter;

import app.model.ReadingHistory;
import io.reactivex.functions.Consumer;

public final class ChapterInfoHandler implements Consumer<Object> {
    public final NovelReaderPresenter presenter;

    public ChapterInfoHandler(NovelReaderPresenter novelReaderPresenter) {
        this.presenter = novelReaderPresenter;
    }

    @Override
    public void accept(Object obj) {
        NovelReaderPresenter novelReaderPresenter = this.presenter;
        ReadingHistory readingHistory = (ReadingHistory) obj;
        novelReaderPresenter.setAutoBuy(readingHistory.getSubscribed());
        // This is true only when createTime exceeds updateTime, so 200 vs 150 gives true and equal
        // times give false. It is set before bookSubject emits, so subscribers already see the new
        // value.
        novelReaderPresenter.pendingNotify = readingHistory.getBook().getCreateTime() > readingHistory.getBook().getUpdateTime();
        novelReaderPresenter.bookSubject.onNext(readingHistory);
    }
}
