/*
 * Wraps each BookSummary2 in a one-element list with Kotlin's listOf and emits it on the owner's
 * downloading-chapters subject, so that subject receives a list even for one summary.
 */
package app.data.refresh;

import app.model.BookSummary2;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

public final class RefreshResultConsumer<T> implements Consumer<BookSummary2> {

    public final BookDownloadPresenter owner;

    public RefreshResultConsumer(BookDownloadPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(BookSummary2 bookSummary2) {
        owner.getDownloadingChapters().getSubject().onNext(CollectionsKt.listOf(bookSummary2));
    }
}
