/*
 * Supplies the activity's read button, an IconTextView found by its id each time it is invoked.
 */
package app.bookdetail

import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.dalnetec.i18n.app.R
import elritix.io.component.widget.IconTextView

internal class ReadButtonProvider(private val activity: BookDetailActivity) : Function0<IconTextView> {
    override fun invoke(): IconTextView = activity.findViewById(R.id.book_detail_read)
}
