/*
 * Replaces any error with a placeholder BookGroup and ignores the error itself, so under
 * onErrorReturn the stream emits that value and completes instead of failing.
 */
package app.presenter.error

import app.model.BookGroup
import io.reactivex.functions.Function
import kotlin.collections.emptyList

object EmptyBookDetailFunction : Function<Throwable, BookGroup> {
    override fun apply(it: Throwable): BookGroup {
        return BookGroup("", emptyList(), 0, 0, 0)
    }
}
