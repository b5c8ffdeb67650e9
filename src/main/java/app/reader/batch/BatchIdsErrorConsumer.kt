/*
 * Publishes a failure's API error code and description on the view model's errorSubject.
 */
package app.reader.batch

import app.util.ToastUtils
import io.reactivex.functions.Consumer

class BatchIdsErrorConsumer(private val viewModel: BatchSubscribeViewModel) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    viewModel.errorSubject.onNext(ToastUtils.toApiError(e).code to ToastUtils.toApiError(e).desc)
  }
}
