/*
 * Maps a sign request's Throwable to an error ComponentResource<Boolean> built from
 * ToastUtils.toApiError's code and description.
 */
package app.benefit.mapping

import app.util.ToastUtils
import app.reader.util.ComponentResource
import io.reactivex.functions.Function

object SignErrorMapper : Function<Throwable, ComponentResource<Boolean>> {
  override fun apply(it: Throwable): ComponentResource<Boolean> {
    return ComponentResource.error(ToastUtils.toApiError(it).code, ToastUtils.toApiError(it).desc)
  }
}
