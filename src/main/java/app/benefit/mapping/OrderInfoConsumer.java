/*
 * RxJava consumer that forwards each WelfareSign value unchanged into the presenter's welfare sign
 * subject, which re-emits it to its subscribers.
 */
package app.benefit.mapping;

import app.model.WelfareSign;

import io.reactivex.functions.Consumer;

public final class OrderInfoConsumer<T> implements Consumer<WelfareSign> {
    public final WelfarePresenter presenter;

    public OrderInfoConsumer(WelfarePresenter welfarePresenter) {
        this.presenter = welfarePresenter;
    }

    @Override
    public final void accept(WelfareSign welfareSign) {
        this.presenter.welfareSignSubject.onNext(welfareSign);
    }
}
