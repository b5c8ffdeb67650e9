package app.search

import io.reactivex.functions.Consumer

/**
 * searchRemote already turns request failures into Resources, so only a fault in the keyword stream
 * itself reaches here; it is printed.
 */
object SearchErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
