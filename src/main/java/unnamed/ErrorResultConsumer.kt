/*
 * Turns a stream error into an ERROR Resource for CommentPresenter. The throwable goes through
 * ToastUtils.toApiError, and its desc becomes the message, with null data. The result is pushed to
 * commentsSubject so its observers see the failure. Kinds 0 and 1 behave the same, and other kinds
 * throw NullPointerException.
 */
package unnamed

import app.comment.presenter.CommentPresenter
import app.state.Resource
import app.state.ResourceStatus
import app.util.ToastUtils
import io.reactivex.functions.Consumer

class ErrorResultConsumer(val kind: Int, val owner: Any) :Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        when (kind){
            0 ->{
                var presenter = owner as CommentPresenter
                var t = it
                presenter.commentsSubject.onNext(Resource(ResourceStatus.ERROR, null, ToastUtils.toApiError(t).desc))
            }
            1 -> {
               var presenter = owner as CommentPresenter
               var t = it
                presenter.commentsSubject.onNext(Resource(ResourceStatus.ERROR, null, ToastUtils.toApiError(t).desc))
            }
            else -> throw NullPointerException()
        }
    }

}
