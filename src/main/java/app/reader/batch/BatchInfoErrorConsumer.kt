/*
 * Publishes a failed batch info request's API error code and description on the errorSubject of
 * the function's view model.
 */
package app.reader.batch

import app.util.ToastUtils
import io.reactivex.functions.Consumer

class BatchInfoErrorConsumer(
  private val task: BatchSubscribeFunction
) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    task.viewModel.errorSubject.onNext(ToastUtils.toApiError(e).code to ToastUtils.toApiError(e).desc)
  }
}
