/*
 * Rx action that restarts a book load: the presenter reloads the book first, and only then is a
 * loading resource emitted on resourceSubject.
 */
package reader.presenter;

import app.reader.util.ComponentResource;
import io.reactivex.functions.Action;

public final class ReaderLoadRunnable implements Action {
    public final NovelReaderPresenter presenter;

    public ReaderLoadRunnable(NovelReaderPresenter novelReaderPresenter) {
        this.presenter = novelReaderPresenter;
    }

    @Override
    public final void run() {
        NovelReaderPresenter novelReaderPresenter = this.presenter;
        novelReaderPresenter.reloadBook();
        novelReaderPresenter.resourceSubject.onNext(ComponentResource.Companion.loading());
    }
}
