/*
 * Discards the Message2 and always yields success holding the constructor's Int, null included.
 */
package app.benefit.mapping

import app.reader.util.ComponentResource
import app.model.Message2

class NullableIntMapper (private val value: Int?) : io.reactivex.functions.Function<Message2, ComponentResource<Int>> {
  override fun apply(t: Message2): ComponentResource<Int> {
    return ComponentResource.success(value)
  }
}
