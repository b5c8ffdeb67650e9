package app.reward.log

import app.main.LoadState
import b.w.ToastUtils
import i.b.d.Consumer

class ErrorMessageConsumer(private val viewModel: RewardLogViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        val error = ToastUtils.errorOf(t as Throwable)
        // The message is sent before ERROR. Because mMsgSubject is a PublishSubject, only current
        // subscribers receive it.
        viewModel.mMsgSubject.onNext(error.desc)
        viewModel.mStatusSubject.onNext(LoadState.ERROR)
    }
}
