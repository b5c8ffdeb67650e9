package app.ui.state.mapping

/**
 * Rejects empty and whitespace-only text, so "  " never gets through.
 */
object NonBlankPredicate : i.b.d.Predicate<String> {
    override fun test(it: String): Boolean = !it.isBlank()
}
