/*
 * Turns a failed batch count request into a code and description pair on the view model's
 * errorSubject.
 */
package app.reader.batch

import app.util.ToastUtils
import io.reactivex.functions.Consumer

class BatchCountErrorConsumer(private val model: BatchSubscribeViewModel) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    model.errorSubject.onNext(ToastUtils.toApiError(e).code to ToastUtils.toApiError(e).desc)
  }
}
