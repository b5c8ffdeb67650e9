/*
 * Supplies the activity's NestedScrollView container, found by its id each time it is invoked and
 * not cached here.
 */
package app.bookdetail

import androidx.core.widget.NestedScrollView
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.dalnetec.i18n.app.R

internal class ScrollContainerProvider(private val activity: BookDetailActivity) : Function0<NestedScrollView> {
    override fun invoke(): NestedScrollView = activity.findViewById(R.id.book_detail_container)
}
