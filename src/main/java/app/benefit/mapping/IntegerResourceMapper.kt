/*
 * Ignores the incoming Message2 and maps it to a success ComponentResource carrying the
 * constructor's Int, which may be null.
 */
package app.benefit.mapping

import app.reader.util.ComponentResource
import app.model.Message2
import io.reactivex.functions.Function

class IntegerResourceMapper(private val value: Int?)  : Function<Message2, ComponentResource<Int>> {
  override fun apply(it: Message2): ComponentResource<Int> {
    return ComponentResource.success(value)
  }
}
