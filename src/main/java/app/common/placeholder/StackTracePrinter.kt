/*
 * A reusable Throwable handler that prints each error's stack trace.
 */
package app.common.placeholder

object StackTracePrinter : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }

}
