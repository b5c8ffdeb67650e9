/*
 * Builds a new BookDetailMultiAdapter on each call, returned as Any.
 */
package app.novel.detail.binding

internal object ItemsFactory : () -> Any {
    override fun invoke(): Any = BookDetailMultiAdapter()
}
