package app.presenter.error

import io.reactivex.functions.Consumer

/**
 * Prints a failed recommendation request; EmptyBookDetailFunction then stands in an empty group.
 */
object RecommendResultHandler : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
