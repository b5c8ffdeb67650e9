/*
 * Supplies a new, empty BookDetailAdapter each time it is invoked.
 */
package app.bookdetail

import com.norleren.comic.app.component.bookdetail.BookDetailAdapter

internal object AdapterFactory : Function0<BookDetailAdapter> {
    override fun invoke() = BookDetailAdapter()
}
