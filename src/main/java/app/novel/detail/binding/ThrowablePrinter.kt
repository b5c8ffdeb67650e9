/*
 * Prints each received throwable's stack trace and does nothing else.
 */
package app.novel.detail.binding

object ThrowablePrinter : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        t.printStackTrace()
    }
}
