/*
 * Error callback that prints a throwable's stack trace to standard error.
 */
package app.cache.size

object ErrorPrinter : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
