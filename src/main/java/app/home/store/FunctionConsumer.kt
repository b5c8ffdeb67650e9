/*
 * Adapts a Kotlin function to an Rx Consumer that calls it per value.
 */
package app.home.store

import io.reactivex.functions.Consumer

class FunctionConsumer(
    val function: Function1<Any?, Any?>
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
