package app.bookdetail

import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.bookdetail.BookDetailAdapter

/**
 * Passes the whole catalog entity list to activity.prependItems at once.
 */
internal class SetupListFunction(private val activity: BookDetailActivity) :
    Function1<List<BookDetailAdapter.CatalogEntity>, Unit> {
    override fun invoke(p1: List<BookDetailAdapter.CatalogEntity>) {
        activity.prependItems(p1)
    }

}
