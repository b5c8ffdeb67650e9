/*
 * Forwards each ComponentResource from an Rx stream to the fragment's dispatchRefreshState.
 */
package app.benefit.mapping

import app.reader.util.ComponentResource
import io.reactivex.functions.Consumer

class ComponentResourceConsumer(private val fragment: WelfareFragment) : Consumer<ComponentResource<*>> {
  override fun accept(t: ComponentResource<*>) {
    return fragment.dispatchRefreshState(t)
  }
}
