/*
 * Maps a Throwable to an error ComponentResource<Int> with the API error code and description from
 * ToastUtils.toApiError.
 */
package app.benefit.mapping

import app.util.ToastUtils
import app.reader.util.ComponentResource

object ResourceErrorMapper : io.reactivex.functions.Function<Throwable, ComponentResource<Int>> {
  override fun apply(it: Throwable): ComponentResource<Int> {
    return ComponentResource.error(ToastUtils.toApiError(it).code, ToastUtils.toApiError(it).desc)
  }
}
