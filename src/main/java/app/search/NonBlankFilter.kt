/*
 * Passes a string only when it has at least one character.
 */
package app.search

import io.reactivex.functions.Predicate

class NonBlankFilter : Predicate<String> {

    override fun test(t: String): Boolean {
        return t.isNotEmpty()
    }
}
