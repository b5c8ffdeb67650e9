/*
 * When run, emits ViewState.Idle.INSTANCE into the reader presenter's pageStateSubject, returning
 * that page state to idle.
 */
package app.novel.detail.binding;

import app.state.ViewState;

import io.reactivex.functions.Action;

public final class ExecuteAction implements Action {
    public final ReaderPresenter owner;

    public ExecuteAction(ReaderPresenter readerPresenter) {
        this.owner = readerPresenter;
    }

    @Override
    public final void run() {
        this.owner.pageStateSubject.onNext(ViewState.Idle.INSTANCE);
    }
}
