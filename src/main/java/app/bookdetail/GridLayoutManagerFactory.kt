/*
 * Builds a new four-column GridLayoutManager bound to the activity each time it is invoked.
 */
package app.bookdetail

import androidx.recyclerview.widget.GridLayoutManager
import com.norleren.comic.app.component.bookdetail.BookDetailActivity

internal class GridLayoutManagerFactory(private val activity: BookDetailActivity) : Function0<GridLayoutManager> {
    override fun invoke() = GridLayoutManager(activity, 4)
}
