/*
 * Converts a Throwable into an error ComponentResource<Int> carrying the code and desc from
 * ToastUtils.toApiError.
 */
package app.benefit.mapping

import app.util.ToastUtils
import app.reader.util.ComponentResource
import io.reactivex.functions.Function

object RequestErrorMapper  : Function<Throwable, ComponentResource<Int>> {
  override fun apply(it: Throwable): ComponentResource<Int> {
    return ComponentResource.error(ToastUtils.toApiError(it).code, ToastUtils.toApiError(it).desc)
  }
}
