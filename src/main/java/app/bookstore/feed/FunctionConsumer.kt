/*
 * Lets a Kotlin function serve as an RxJava Consumer.
 */
package app.bookstore.feed

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
