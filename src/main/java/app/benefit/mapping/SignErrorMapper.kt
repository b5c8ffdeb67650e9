package app.benefit.mapping

import io.reactivex.functions.Function

/**
 * Turns any sign or benefits error into a failure carrying the parsed code and description.
 */
object SignErrorMapper : Function<Throwable, ComponentResource<Boolean>> {
  override fun apply(it: Throwable): ComponentResource<Boolean> {
    return ComponentResource.failure(it.parse().code, it.parse().desc)
  }
}
