/*
 * RxJava consumer that forwards each resource into the presenter's dialog recommend subject, typed
 * as a resource of DialogRecommend.
 */
package app.benefit.mapping;

import app.dialog.recommend.DialogRecommend;
import app.state.Resource;

import io.reactivex.functions.Consumer;

public final class ResourceUpdateConsumer<T> implements Consumer<Resource<? extends Object>> {
    public final WelfarePresenter presenter;

    public ResourceUpdateConsumer(WelfarePresenter welfarePresenter) {
        this.presenter = welfarePresenter;
    }

    @Override
    public final void accept(Resource<? extends Object> resource) {
        // The cast is unchecked because of erasure, so a payload of another type only fails later,
        // when a subscriber reads it.
        this.presenter.dialogRecommendSubject.onNext((Resource<DialogRecommend>) resource);
    }
}
