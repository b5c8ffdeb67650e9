/*
 * RxJava consumer that ignores the incoming Benefits value and pushes a success resource holding
 * true into the presenter's lottery component subject, so any emission counts as success.
 */
package app.benefit.mapping;

import app.model.Benefits;
import app.reader.util.ComponentResource;

import io.reactivex.functions.Consumer;

public final class BooleanEventConsumer<T> implements Consumer<Benefits> {
    public final WelfarePresenter presenter;

    public BooleanEventConsumer(WelfarePresenter welfarePresenter) {
        this.presenter = welfarePresenter;
    }

    @Override
    public final void accept(Benefits benefits) {
        this.presenter.lotteryComponentSubject.onNext(ComponentResource.Companion.success(Boolean.valueOf(true)));
    }
}
