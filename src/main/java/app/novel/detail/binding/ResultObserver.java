/*
 * Forwards each IndexPair it receives to the reader presenter's balanceSubject through onNext for
 * balance subscribers.
 */
package app.novel.detail.binding;

import app.model.IndexPair;

import io.reactivex.functions.Consumer;

public final class ResultObserver implements Consumer<IndexPair> {
    public final ReaderPresenter owner;

    public ResultObserver(ReaderPresenter readerPresenter) {
        this.owner = readerPresenter;
    }

    @Override
    public final void accept(IndexPair indexPair) {
        this.owner.balanceSubject.onNext(indexPair);
    }
}
