package app.benefit.mapping

import io.reactivex.functions.Function

/**
 * Turns a request error into a failure with the parsed code and description.
 */
object RequestErrorMapper  : Function<Throwable, ComponentResource<Int>> {
  override fun apply(it: Throwable): ComponentResource<Int> {
    return ComponentResource.failure(it.parse().code, it.parse().desc)
  }
}
