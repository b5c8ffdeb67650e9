/*
 * RxJava consumer that passes each integer component resource unchanged into the presenter's
 * component count subject, which re-emits it to that subject's subscribers.
 */
package app.benefit.mapping;

import app.reader.util.ComponentResource;

import io.reactivex.functions.Consumer;

public final class ChannelEventConsumer<T> implements Consumer<ComponentResource<Integer>> {
    public final WelfarePresenter presenter;

    public ChannelEventConsumer(WelfarePresenter welfarePresenter) {
        this.presenter = welfarePresenter;
    }

    @Override
    public final void accept(ComponentResource<Integer> componentResource) {
        this.presenter.componentCountSubject.onNext(componentResource);
    }
}
