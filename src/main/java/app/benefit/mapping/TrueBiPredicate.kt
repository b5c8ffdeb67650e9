/*
 * Zip combiner that drops both the WelfareSign and Benefits values and yields success(true), so
 * only whether both sources succeed matters.
 */
package app.benefit.mapping

import app.reader.util.ComponentResource
import app.model.Benefits
import app.model.WelfareSign
import io.reactivex.functions.BiFunction

object  TrueBiPredicate : BiFunction<WelfareSign, Benefits, ComponentResource<Boolean>> {
  override fun apply(t1: WelfareSign, t2: Benefits): ComponentResource<Boolean> {
    return ComponentResource.success(true)
  }
}
