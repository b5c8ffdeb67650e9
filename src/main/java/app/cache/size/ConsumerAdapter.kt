/*
 * Adapts a Kotlin function to RxJava's Consumer, passing each item straight to it.
 */
package app.cache.size

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(private val action: (T) -> Unit) : Consumer<T> {

    @Throws(Exception::class)
    override fun accept(t: T) {
        action.invoke(t)
    }

}
