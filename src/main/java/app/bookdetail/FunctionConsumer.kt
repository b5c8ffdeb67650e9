/*
 * Adapts a Kotlin function into an RxJava Consumer and discards the function's result.
 */
package app.bookdetail

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: (T)->Any) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
