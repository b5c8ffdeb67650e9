/*
 * Passes a list of BookGridEntity items to the activity's showRecommendations. CatalogItemMapper
 * produces lists of this type from a BookGroup.
 */
package app.bookdetail

import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.bookdetail.BookDetailAdapter

internal class ShowRecommendFunction(private val activity: BookDetailActivity) :
    Function1<List<BookDetailAdapter.BookGridEntity>, Unit> {
    override fun invoke(p1: List<BookDetailAdapter.BookGridEntity>) {
        activity.showRecommendations(p1)
    }
}
