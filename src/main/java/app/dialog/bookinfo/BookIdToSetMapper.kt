package app.dialog.bookinfo

import i.b.d.Function

/**
 * Wraps one book id in a one-element set for the set-based removal step.
 */
class BookIdToSetMapper : Function<Int, Set<Int>> {
    override fun apply(t: Int): Set<Int> {
        return setOf(t)
    }

    companion object {
        val instance = BookIdToSetMapper()
    }

}
