/*
 * Error handler for loadSize that prints the throwable's stack trace to standard error.
 */
package app.cache.size

object ThrowablePrinter : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    e.printStackTrace()
  }
}
