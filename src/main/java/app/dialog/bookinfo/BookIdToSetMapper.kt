/*
 * Wraps one book id in a one-element set, the form DeleteBookConsumer passes on to removeBooks.
 */
package app.dialog.bookinfo

import io.reactivex.functions.Function

class BookIdToSetMapper : Function<Int, Set<Int>> {
    override fun apply(t: Int): Set<Int> {
        return setOf(t)
    }

    companion object {
        val instance = BookIdToSetMapper()
    }

}
