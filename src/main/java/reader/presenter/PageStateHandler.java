/*
 * Rx consumer that casts each received item to DiscountInfo and emits it on the presenter's
 * discountSubject; any other item type fails the cast.
 */
package reader.presenter;

import app.novel.chapter.DiscountInfo;
import io.reactivex.functions.Consumer;

public final class PageStateHandler implements Consumer<Object> {
    public final NovelReaderPresenter presenter;

    public PageStateHandler(NovelReaderPresenter novelReaderPresenter) {
        this.presenter = novelReaderPresenter;
    }

    @Override
    public void accept(Object obj) {
        this.presenter.discountSubject.onNext((DiscountInfo) obj);
    }
}
