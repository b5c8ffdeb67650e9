package app.novel.detail.binding

import io.reactivex.functions.Consumer

/** Consumer wrapper for subscribing with lambda. */
internal class ConsumerWrapper(
    private val function: (Any) -> Unit
) : Consumer<Any> {
    override fun accept(t: Any) {
        // Any exception thrown by function passes out of accept unchanged.
        function.invoke(t)
    }
}
