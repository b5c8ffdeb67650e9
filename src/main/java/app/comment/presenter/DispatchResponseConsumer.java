/*
 * Forwards every comments Resource it receives, unchanged, into the presenter's commentsSubject,
 * so anything subscribed to that subject sees each dispatched result as it arrives.
 */
package app.comment.presenter;

import app.state.Resource;
import io.reactivex.functions.Consumer;

/**
 * 分发结果消费
 */
public final class DispatchResponseConsumer<T> implements Consumer<Resource> {

    public final CommentListPresenter source;

    public DispatchResponseConsumer(CommentListPresenter source) {
        this.source = source;
    }

    @Override
    public void accept(Resource commentsResource) {
        source.commentsSubject.onNext(commentsResource);
    }
}
