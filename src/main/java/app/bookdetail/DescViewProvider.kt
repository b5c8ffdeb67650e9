/*
 * Supplies the activity's expandable description text view, found by its id each time it is
 * invoked.
 */
package app.bookdetail

import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.dalnetec.i18n.app.R
import elritix.io.component.widget.ExpandableTextView

internal class DescViewProvider(private val activity: BookDetailActivity) : Function0<ExpandableTextView> {
    override fun invoke(): ExpandableTextView = activity.findViewById(R.id.book_detail_desc)
}
