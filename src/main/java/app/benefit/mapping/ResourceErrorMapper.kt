package app.benefit.mapping

/**
 * Maps any error to a failure item carrying the parsed code and description.
 */
object ResourceErrorMapper : io.reactivex.functions.Function<Throwable, ComponentResource<Int>> {
  override fun apply(it: Throwable): ComponentResource<Int> {
    return ComponentResource.failure(it.parse().code, it.parse().desc)
  }
}
