package app.presenter.auth

import io.reactivex.functions.Consumer

/**
 * Logs a failed user lookup with its message; the screen keeps what it shows.
 */
object PrintErrorMessageLog : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        println("user lookup failed: ${it.message}")
    }
}
