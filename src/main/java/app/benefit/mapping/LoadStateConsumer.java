/*
 * RxJava consumer that forwards each boolean component resource unchanged into the presenter's
 * lottery component subject, the same subject BooleanEventConsumer feeds.
 */
package app.benefit.mapping;

import app.reader.util.ComponentResource;

import io.reactivex.functions.Consumer;

public final class LoadStateConsumer<T> implements Consumer<ComponentResource<Boolean>> {
    public final WelfarePresenter presenter;

    public LoadStateConsumer(WelfarePresenter welfarePresenter) {
        this.presenter = welfarePresenter;
    }

    @Override
    public final void accept(ComponentResource<Boolean> componentResource) {
        this.presenter.lotteryComponentSubject.onNext(componentResource);
    }
}
