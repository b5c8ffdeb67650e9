/*
 * Adapts a Kotlin lambda to RxJava's Consumer, passing each value straight through.
 */
package app.novel.detail.binding

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }

}
