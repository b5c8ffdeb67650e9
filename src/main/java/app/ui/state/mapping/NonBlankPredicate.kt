/*
 * Passes only strings that contain at least one non-whitespace character.
 */
package app.ui.state.mapping

object NonBlankPredicate : io.reactivex.functions.Predicate<String> {
    override fun test(it: String): Boolean = !it.isBlank()
}
