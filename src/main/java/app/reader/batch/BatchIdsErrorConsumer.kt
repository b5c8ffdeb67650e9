package app.reader.batch

import base.util.ToastUtils
import i.b.d.d_2

class BatchIdsErrorConsumer(private val viewModel: BatchSubscribeViewModel) : d_2<Throwable> {
  /**
   * Any throwable becomes a code and description pair on errorSubject.
   */
  override fun accept(e: Throwable) {
    viewModel.errorSubject.a(ToastUtils.toApiError(e).code to ToastUtils.toApiError(e).desc)
  }
}
