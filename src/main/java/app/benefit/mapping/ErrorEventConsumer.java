/*
 * RxJava consumer that forwards each Benefits value unchanged into the presenter's benefits
 * subject for that subject's subscribers.
 */
package app.benefit.mapping;

import app.model.Benefits;

import io.reactivex.functions.Consumer;

public final class ErrorEventConsumer<T> implements Consumer<Benefits> {
    public final WelfarePresenter presenter;

    public ErrorEventConsumer(WelfarePresenter welfarePresenter) {
        this.presenter = welfarePresenter;
    }

    @Override
    public final void accept(Benefits benefits) {
        this.presenter.benefitsSubject.onNext(benefits);
    }
}
