/*
 * RxJava consumer that passes each integer component resource unchanged into the presenter's
 * request result subject, so subscribers of that subject receive it as is.
 */
package app.benefit.mapping;

import app.reader.util.ComponentResource;

import io.reactivex.functions.Consumer;

public final class ChannelUpdateConsumer<T> implements Consumer<ComponentResource<Integer>> {
    public final WelfarePresenter presenter;

    public ChannelUpdateConsumer(WelfarePresenter welfarePresenter) {
        this.presenter = welfarePresenter;
    }

    @Override
    public final void accept(ComponentResource<Integer> componentResource) {
        this.presenter.requestResultSubject.onNext(componentResource);
    }
}
