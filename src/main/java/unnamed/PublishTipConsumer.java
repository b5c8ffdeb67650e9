/*
 * An RxJava consumer that, once a comment is published, pushes a Resource carrying a fixed message
 * onto the CommentPresenter's comment subject for its observers. Both kinds send the same message
 * and ignore the emitted value.
 */
package unnamed;

import app.comment.presenter.CommentPresenter;
import app.state.Resource;
import io.reactivex.functions.Consumer;

public final class PublishTipConsumer<T> implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                ((CommentPresenter) this.target).getCommentsSubject().onNext(new Resource("发布成功,请等待审核"));
                return;
            case 1:
                ((CommentPresenter) this.target).getCommentsSubject().onNext(new Resource("发布成功,请等待审核"));
                return;
            default:
                // Any other kind throws a NullPointerException through throw null.
                throw null;
        }
    }

    public PublishTipConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
