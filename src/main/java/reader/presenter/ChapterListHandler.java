/*
 * Emits a chapter list received from Rx on chapterSubject of the presenter reached through the
 * PurchaseMapper; the raw List cast does not check element types.
 */
package reader.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ChapterListHandler implements Consumer<Object> {
    public final PurchaseMapper mapper;

    public ChapterListHandler(PurchaseMapper purchaseMapper) {
        this.mapper = purchaseMapper;
    }

    @Override
    public void accept(Object obj) {
        this.mapper.novelReaderPresenter.chapterSubject.onNext((List) obj);
    }
}
