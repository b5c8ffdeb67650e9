/*
 * Error callback that only prints the throwable's stack trace.
 */
package app.benefit.mapping

object ThrowablePrinter : (Throwable) -> Unit {
  override fun invoke(thr: Throwable) {
    thr.printStackTrace()
  }
}
