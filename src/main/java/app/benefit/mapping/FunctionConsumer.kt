/*
 * Adapts a Kotlin lambda to an RxJava Consumer by invoking it on each value.
 */
package app.benefit.mapping

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val action: (T) -> Unit) : Consumer<T> {
  override fun accept(t: T) {
    action.invoke(t)
  }
}
