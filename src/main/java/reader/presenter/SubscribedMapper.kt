/*
 * Maps a BookSubscription to its wholeSubscription flag; INSTANCE is a shared object, as the
 * mapper holds no state.
 */
package reader.presenter

import app.model.BookSubscription
import io.reactivex.functions.Function

/**
 * Whether the whole book is subscribed.
 */
class SubscribedMapper : Function<BookSubscription, Boolean> {
    override fun apply(subscription: BookSubscription): Boolean = subscription.wholeSubscription

    companion object {
        @JvmField
        val INSTANCE = SubscribedMapper()
    }
}
