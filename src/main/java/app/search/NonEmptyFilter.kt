/*
 * Passes a string only when it is not empty; SearchKeywordPresenter uses it to skip empty
 * keywords.
 */
package app.search

import io.reactivex.functions.Predicate

class NonEmptyFilter : Predicate<String> {

    override fun test(t: String): Boolean {
        return t.isNotEmpty()
    }
}
