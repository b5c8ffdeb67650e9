/*
 * Forwards each BookAndExt it receives to the activity's bindBookDetail and returns Unit.
 */
package app.bookdetail

import app.model.BookAndExt
import com.norleren.comic.app.component.bookdetail.BookDetailActivity

internal class SetupBookFunction(private val activity: BookDetailActivity) : Function1<BookAndExt, Unit> {
    override fun invoke(p1: BookAndExt) {
        activity.bindBookDetail(p1)
    }
}
