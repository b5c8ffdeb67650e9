/*
 * Adapts a Kotlin function into an RxJava Consumer, discarding the function's result.
 */
package app.comment.list

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T : Any>(private val function: (T) -> Any) : Consumer<T> {
    override fun accept(value: T) {
        function(value)
    }
}
