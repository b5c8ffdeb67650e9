package app.bookdetail

import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.bookdetail.BookDetailAdapter

/**
 * Passes the whole grid entity list to activity.setupList at once.
 */
internal class SetupListFunction(private val activity: BookDetailActivity) :
    Function1<List<BookDetailAdapter.BookGridEntity>, Unit> {
    override fun invoke(p1: List<BookDetailAdapter.BookGridEntity>) {
        activity.setupList(p1)
    }

}
