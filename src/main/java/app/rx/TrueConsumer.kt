/*
 * Runs the action only when the received value is Boolean true.
 */
package app.rx

import io.reactivex.functions.Consumer

class TrueConsumer<T>(val action: () -> T) : Consumer<Any> {
    override fun accept(o: Any) {
        if (o as Boolean)
            action.invoke()
    }
}
