/*
 * Reports a failed load by converting it to an API error, then pushes its description to the
 * message stream and ERROR to the status stream, in that order.
 */
package app.reward.log

import app.main.LoadState
import app.util.ToastUtils
import io.reactivex.functions.Consumer

class ErrorMessageConsumer(private val viewModel: RewardLogViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        // Anything other than a Throwable fails this cast.
        val error = ToastUtils.toApiError(t as Throwable)
        viewModel.mMsgSubject.onNext(error.desc)
        viewModel.mStatusSubject.onNext(LoadState.ERROR)
    }
}
