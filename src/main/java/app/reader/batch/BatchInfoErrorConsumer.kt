package app.reader.batch

import base.util.ToastUtils
import i.b.d.d_2

class BatchInfoErrorConsumer(
  private val task: BatchSubscribeFunction
) : d_2<Throwable> {
  /**
   * Reports a failure of the batch info request through the owning view model.
   */
  override fun accept(e: Throwable) {
    task.viewModel.errorSubject.a(ToastUtils.toApiError(e).code to ToastUtils.toApiError(e).desc)
  }
}
