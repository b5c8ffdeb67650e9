/*
 * Action that, each time it runs, emits true on the subject returned by the owner's
 * isDownloadingSubject(); its only state is the owner.
 */
package app.data.refresh;

import io.reactivex.functions.Action;

public final class RefreshTask implements Action {

    public final BookDownloadPresenter owner;

    public RefreshTask(BookDownloadPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.isDownloadingSubject().getSubject().onNext(Boolean.valueOf(true));
    }
}
