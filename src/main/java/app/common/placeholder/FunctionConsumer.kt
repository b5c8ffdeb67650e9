/*
 * Adapts a Kotlin function that takes Any into an RxJava Consumer, which forwards each item to
 * that function.
 */
package app.common.placeholder

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        function(t)
    }

}
