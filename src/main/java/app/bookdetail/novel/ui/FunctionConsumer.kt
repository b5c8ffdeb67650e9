/*
 * Adapts a Kotlin function into an RxJava Consumer, discarding its result.
 */
package app.bookdetail.novel.ui

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any) -> Any) : Consumer<Any> {
    override fun accept(value: Any) {
        function(value)
    }
}
