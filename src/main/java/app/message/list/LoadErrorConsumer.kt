/*
 * Handles a failed message load by sending the mapped API error description to the presenter's
 * queryEvents and then marking the load state ERROR.
 */
package app.message.list

import app.main.LoadState
import app.util.ToastUtils
import io.reactivex.functions.Consumer

class LoadErrorConsumer<T : Any>(private val presenter: MessageListPresenter) : Consumer<T> {

  override fun accept(t: T) {

    t as Throwable
    presenter.run {
      queryEvents.onNext("${ToastUtils.toApiError(t).desc}")
      loadStateSubject.onNext(LoadState.ERROR)
    }
  }
}
