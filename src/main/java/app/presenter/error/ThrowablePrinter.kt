/*
 * Prints a throwable's stack trace and can serve as any (Throwable) -> Unit handler.
 */
package app.presenter.error

object ThrowablePrinter : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
