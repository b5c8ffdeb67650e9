/*
 * Adapts a Kotlin function to an RxJava Consumer and discards the function's return value.
 */
package app.presenter.error

import io.reactivex.functions.Consumer

class FunctionConsumer(
    private val function: (Any?) -> Any?
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
