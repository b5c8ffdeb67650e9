package app.reader.batch

import base.util.ToastUtils
import i.b.d.d_2

/**
 * Reports a failure of the batch count request to the view model.
 */
class BatchCountErrorConsumer(private val model: BatchSubscribeViewModel) : d_2<Throwable> {
  override fun accept(e: Throwable) {
    // Any throwable becomes a code and description pair.
    model.errorSubject.a(ToastUtils.toApiError(e).code to ToastUtils.toApiError(e).desc)
  }
}
