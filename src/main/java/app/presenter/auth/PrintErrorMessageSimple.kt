package app.presenter.auth

import io.reactivex.functions.Consumer

/**
 * Prints a failed user lookup; the screen keeps what it shows.
 */
object PrintErrorMessageSimple : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
